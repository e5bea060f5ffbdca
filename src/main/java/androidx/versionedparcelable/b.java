package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes fields in a Parcel. Each field starts with an 8-byte header: a size int, then
 * the field id.
 */
class b extends a {
    private final SparseIntArray d;
    private int i;
    private int k;
    private int j;
    private final Parcel e;
    private final String h;
    private final int f;
    private final int g;

    @Override
    public boolean a(int fieldId) {
        while (true) {
            if (this.j >= this.g) {
                // At the end of the range, only the id read last can still match.
                return this.k == fieldId;
            }

            if (this.k == fieldId) {
                return true;
            } else if (String.valueOf(this.k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            this.e.setDataPosition(this.j);
            int fieldSize = this.e.readInt();
            // The size counts the header too. For a field at position 100 with a 12-byte payload,
            // the size is 20 and the next header is at 120.
            this.k = this.e.readInt();
            this.j += fieldSize;
        }
    }

    @Override
    public void b(int fieldId) {
        // Closes the open field first, so its size is patched before a new header starts.
        this.a();
        this.i = fieldId;
        this.d.put(fieldId, this.e.dataPosition());
        // Writes a placeholder size of 0, which a() later overwrites.
        this.c(0);
        this.c(fieldId);
    }

    @Override
    public void c(int val) {
        this.e.writeInt(val);
    }

    @Override
    public boolean d() {
        return this.e.readInt() != 0;
    }

    @Override
    public byte[] e() {
        int size = this.e.readInt();
        // A size of -1 means null, as written by a(byte[]).
        if (size < 0) {
            return null;
        } else {
            byte[] result = new byte[size];
            this.e.readByteArray(result);
            return result;
        }
    }

    @Override
    protected CharSequence f() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    @Override
    public int g() {
        return this.e.readInt();
    }

    @Override
    public <T extends Parcelable> T h() {
        return this.e.readParcelable(b.class.getClassLoader());
    }

    @Override
    public String i() {
        return this.e.readString();
    }

    private b(Parcel p, int start, int end, String prefix, h.d.a<String, Method> inflater, h.d.a<String, Method> decoder, h.d.a<String, Class> partialDecoder) {
        super(inflater, decoder, partialDecoder);
        this.d = new SparseIntArray();
        this.i = -1;
        this.j = 0;
        this.k = -1;
        this.e = p;
        this.f = start;
        this.g = end;
        this.j = this.f;
        this.h = prefix;
    }

    @Override
    protected a b() {
        // The child starts at the current position. It ends at j, or at g if no field has been
        // scanned yet (j still equals f).
        return new b(this.e, this.e.dataPosition(), this.j == this.f ? this.g : this.j, this.h + "  ", this.a, this.b, this.c);
    }

    @Override
    public void a() {
        // i stays -1 until a field is opened, so there is nothing to patch before then.
        if (this.i >= 0) {
            int position = this.d.get(this.i);
            int value = this.e.dataPosition();
            this.e.setDataPosition(position);
            // The size runs from the header start to the current position, 8 header bytes
            // included.
            this.e.writeInt(value - position);
            this.e.setDataPosition(value);
        }
    }

    @Override
    public void a(byte[] bytes) {
        if (bytes != null) {
            this.e.writeInt(bytes.length);
            this.e.writeByteArray(bytes);
        } else {
            this.e.writeInt(-1);
        }
    }

    @Override
    public void a(String val) {
        this.e.writeString(val);
    }

    @Override
    public void a(Parcelable p) {
        this.e.writeParcelable(p, 0);
    }

    @Override
    public void a(boolean val) {
        this.e.writeInt(val ? 1 : 0);
    }

    @Override
    protected void a(CharSequence val) {
        TextUtils.writeToParcel(val, this.e, 0);
    }

    b(Parcel p) {
        // Covers the Parcel from its current position to the end of its data.
        this(p, p.dataPosition(), p.dataSize(), "", new h.d.a<String, Method>(), new h.d.a<String, Method>(), new h.d.a<String, Class>());
    }
}
