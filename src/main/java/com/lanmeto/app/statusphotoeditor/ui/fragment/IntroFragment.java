/*
 * Builds intro slides on top of AppIntroBaseFragment, with one added setting that can left-align
 * the description. newInstance packs the title, description, image, colors and a gravity code into
 * the argument bundle, and also sets the gravity field directly. onCreate reads gravity back from
 * the arguments, so the setting survives when the system recreates the slide. Once the view
 * exists, onViewCreated applies the left alignment when the code is 0 and sets one font on both
 * the title and the description.
 */
package com.lanmeto.app.statusphotoeditor.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.github.paolorotolo.appintro.AppIntroBaseFragment;

public class IntroFragment extends AppIntroBaseFragment {

    /**
     * -1 means no gravity code was given. Only the value 0 changes the layout, and that happens in
     * onViewCreated.
     */
    private int gravity = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field set by newInstance is lost when the system rebuilds the fragment, so the value
        // is read again from the arguments. A missing key yields -1.
        gravity = requireArguments().getInt("gravity", -1);
    }

    public static IntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
                                            int bgColor,int gravity) {
        // The short form passes 0 for both the title color and the description color.
        return IntroFragment.newInstance(title, description, imageDrawable, bgColor, 0, 0,gravity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(com.lanmeto.app.statushay.R.id.title);
        TextView descriptionView = view.findViewById(com.lanmeto.app.statushay.R.id.description);

        // Only 0 forces left alignment. Any other value, such as -1 or 1, keeps the gravity set by
        // the layout.
        if (gravity==0){
            descriptionView.setGravity(Gravity.LEFT);
        }
        // The same font from resources is applied to both the description and the title.
        Typeface typeface = ResourcesCompat.getFont(view.getContext(), com.lanmeto.app.statushay.R.font.utm_avo);

        descriptionView.setTypeface(typeface);
        titleView.setTypeface(typeface);
    }

    public static IntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
                                            int bgColor, int titleColor, int descColor, int gravity) {
        IntroFragment slide = new IntroFragment();

        Bundle args = new Bundle();
        // toString() throws a NullPointerException if the title or the description is null.
        args.putString("title", title.toString());
        args.putString("title_typeface", null);
        args.putString("desc", description.toString());
        args.putString("desc_typeface", null);
        args.putInt("drawable", imageDrawable);
        args.putInt("bg_color", bgColor);
        args.putInt("title_color", titleColor);
        args.putInt("desc_color", descColor);

        // description alignment
        slide.gravity = gravity;
        // Kept in the arguments too, so a recreated slide has it.
        args.putInt("gravity", gravity);
        slide.setArguments(args);
        return slide;
    }


    public int getGravity() {
        return gravity;
    }

    @Override
    public int getLayoutId() {
        // Sets the layout the base fragment inflates for this slide, and that layout must contain
        // the title and description ids looked up in onViewCreated.
        return com.lanmeto.app.statushay.R.layout.fragment_container_intro;
    }
}
