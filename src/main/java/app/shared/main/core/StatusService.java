/*
 * Retrofit builds the implementation, and list() sends no request until its Call is executed or
 * enqueued.
 */
package app.shared.main.core;

import app.ui.model.StatusCatalog;
import com.lanmeto.libs.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The status catalogue service on AppConfig.baseUrl.
 */
public interface StatusService {
    @GET("status/list.json")
    Call<NetResponse<StatusCatalog>> list();
}
