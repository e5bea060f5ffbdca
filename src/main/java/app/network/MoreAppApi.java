package app.network;

import com.lanmeto.libs.networklibs.core.model.Advertisement;
import com.lanmeto.libs.networklibs.core.model.Data;
import com.lanmeto.libs.networklibs.core.model.ListMoreApp;
import com.lanmeto.libs.networklibs.core.model.MoreAppFullBanner;
import com.lanmeto.libs.networklibs.core.model.MoreAppSuggest;
import com.lanmeto.libs.networklibs.core.network.NetResponse;

import u.b;
import u.y.d;
import u.y.p_2;
import u.y.t_2;

public interface MoreAppApi {

    // Load full screen banner info
    @d
    b<NetResponse<MoreAppFullBanner>> fetchFullBanner(
            @p_2("locale") String language
    );

    // Load main app list info
    @d
    b<NetResponse<ListMoreApp>> fetchMoreApps(
            @p_2("package_name") String packageName,
            @p_2("locale") String language
    );

    // Load app list info
    @d
    b<NetResponse<ListMoreApp>> fetchAppList(
            @p_2("package_name") String packageName,
            @p_2("locale") String language
    );

    // Load app list info by package name only
    @d
    b<NetResponse<ListMoreApp>> fetchAppsByPackage(
            @p_2("package_name") String packageName
    );


    /**
     * Unlike the other methods, this returns b<String> instead of a NetResponse wrapper and takes
     * no locale.
     */
    @d
    b<String> fetchUrl(
            @t_2 String endpoint
    );
    // Load data from the given URL
    @d
    b<NetResponse<Data>> fetchData(
            @t_2 String endpoint,
            @p_2("locale") String language
    );

    // Load advertisement info
    @d
    b<NetResponse<Advertisement>> fetchAdvertisement(
            @p_2("package_name") String packageName
    );

    // Load app suggestions
    @d
    b<NetResponse<MoreAppSuggest>> fetchSuggestions(
            @p_2("locale") String language
    );

    // Load app suggestions (list version)
    @d
    b<NetResponse<MoreAppSuggest>> fetchSuggestionsList(
            @p_2("locale") String language
    );

}
