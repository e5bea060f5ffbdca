/*
 * Each test sends a Retrofit call taken from RestClient's services and collects the outcome
 * through await. It then checks how the JSON reply was parsed into the model classes, or, for a
 * path that does not exist, that an HTTP error reached onFailed with its status code. The data and
 * the error share one result slot, so each test casts it to the type it expects.
 */
package com.lanmeto.libs.networklibs.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmeto.libs.networklibs.core.model.Advertisement;
import com.lanmeto.libs.networklibs.core.model.ListMoreApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.main.core.StatusService;
import app.ui.model.Category;
import app.ui.model.StatusCatalog;
import retrofit2.Call;

/** Requests through RestClient and NetworkCallback against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    /** Enqueues the call and runs the main looper (where Retrofit delivers) until a result comes. */
    private static <T> Object[] await(Call<T> call) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result out, because captured
        // locals must be effectively final.
        Object[] result = new Object[1];
        call.enqueue(new NetworkCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }

            @Override
            public void onFailed(NetworkError error) {
                result[0] = error;
            }
        });
        // At most 300 rounds of 50 ms, about 15 s. If nothing arrives, result[0] stays null and
        // the caller's cast or assertion fails.
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(50);
            // idle() runs the callbacks that Retrofit has posted to the main looper since the last
            // round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void statusCatalogueArrivesParsed() throws Exception {
        // This service comes from the typed getInstance overload and needs a cast. The other tests
        // use the default instance's getService().
        StatusService service = (StatusService) RestClient.getInstance(StatusService.class).getCustomService();
        Object[] result = await(service.list());
        // An unchecked cast: the callback stores the whole NetResponse, and getData() unwraps the
        // catalogue.
        StatusCatalog catalogue = ((NetResponse<StatusCatalog>) result[0]).getData();
        assertEquals(3, catalogue.getFonts().size());
        Category love = catalogue.getFonts().get(0);
        assertEquals("love", love.getFolder());
        assertEquals(2, love.getTotalBackground());
        assertEquals("Love is patient, love is kind.", love.getContents().get(0).getName());
        assertEquals("other", catalogue.getFontGroup().getFolder());
    }

    @Test
    public void missingPathReachesOnFailed() throws Exception {
        // An unknown path must come back through onFailed as a NetworkError with status 404, not
        // as a success with empty data.
        Object[] result = await(RestClient.getInstance().getService().fetchData("missing/data.json", "en"));
        assertTrue(result[0] instanceof NetworkError);
        assertEquals(404, ((NetworkError) result[0]).getStatusCode());
    }

    @Test
    public void moreAppsListIsReadFromItsArrayKey() throws Exception {
        Object[] result = await(RestClient.getInstance().getService().fetchAppList("com.lanmeto.app.statushay", "en"));
        ListMoreApp list = ((NetResponse<ListMoreApp>) result[0]).getData();
        // Two apps are expected, read from the list_more_app key into getListMoreApp().
        assertEquals(2, list.getListMoreApp().size());
        assertEquals("com.example.more.one", list.getListMoreApp().get(0).getPackageName());
    }

    @Test
    public void navigateAdReadsNumbersAsBooleans() throws Exception {
        Object[] result = await(RestClient.getInstance().getService().fetchAdvertisement("com.lanmeto.app.statushay"));
        Advertisement ad = ((NetResponse<Advertisement>) result[0]).getData().getAdvertisement();
        assertTrue(ad.isAdMob());
        // The target countries arrive as one comma-separated string, not as a list.
        assertEquals("US,CA", ad.getListCountryFacebookTarget());
    }
}
