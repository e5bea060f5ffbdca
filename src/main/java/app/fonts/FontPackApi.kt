/*
 * Declares a single Retrofit call that returns a StatusCatalog wrapped in NetResponse.
 */
package app.fonts

import app.ui.model.StatusCatalog
import com.lanmeto.libs.networklibs.core.network.NetResponse

interface FontPackApi {
  fun requestFontPacks(): retrofit2.Call<NetResponse<StatusCatalog>>
}
