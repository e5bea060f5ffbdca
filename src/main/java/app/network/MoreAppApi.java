package app.network;

import com.lanmeto.libs.networklibs.core.model.Advertisement;
import com.lanmeto.libs.networklibs.core.model.Data;
import com.lanmeto.libs.networklibs.core.model.ListMoreApp;
import com.lanmeto.libs.networklibs.core.model.MoreAppFullBanner;
import com.lanmeto.libs.networklibs.core.model.MoreAppSuggest;
import com.lanmeto.libs.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MoreAppApi {

    // Load full screen banner info
    @GET("more/full_banner.json")
    Call<NetResponse<MoreAppFullBanner>> fetchFullBanner(
            @Query("locale") String language
    );

    // Load main app list info
    @GET("more/more_apps.json")
    Call<NetResponse<ListMoreApp>> fetchMoreApps(
            @Query("package_name") String packageName,
            @Query("locale") String language
    );

    // Load app list info
    @GET("more/app_list.json")
    Call<NetResponse<ListMoreApp>> fetchAppList(
            @Query("package_name") String packageName,
            @Query("locale") String language
    );

    // Load app list info by package name only
    @GET("more/apps_by_package.json")
    Call<NetResponse<ListMoreApp>> fetchAppsByPackage(
            @Query("package_name") String packageName
    );


    /**
     * Unlike the other methods, this returns Call<String> instead of a NetResponse wrapper and
     * takes no locale.
     */
    @GET
    Call<String> fetchUrl(
            @Url String endpoint
    );
    // Load data from the given URL
    @GET
    Call<NetResponse<Data>> fetchData(
            @Url String endpoint,
            @Query("locale") String language
    );

    // Load advertisement info
    @GET("ads/advertisement.json")
    Call<NetResponse<Advertisement>> fetchAdvertisement(
            @Query("package_name") String packageName
    );

    // Load app suggestions
    @GET("more/suggestions.json")
    Call<NetResponse<MoreAppSuggest>> fetchSuggestions(
            @Query("locale") String language
    );

    // Load app suggestions (list version)
    @GET("more/suggestions_list.json")
    Call<NetResponse<MoreAppSuggest>> fetchSuggestionsList(
            @Query("locale") String language
    );

}
