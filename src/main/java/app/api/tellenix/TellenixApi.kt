/*
 * Fetches Tellenix links by id from a portal path, and Tellenix infos by user id from a public UI
 * experience path.
 */
package app.api.tellenix

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.tellenix.models.TellenixInfoApiModel
import com.sylatix.smartdata.api.tellenix.models.TellenixLinksApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TellenixApi {
  /**
   * The leading slash resolves from the host root and drops any path in the base URL.
   */
  @LoggedOperation(operation = LogOperation.None)
  @GET("/sdportal/rest/tellenix/{tellenixId}")
  suspend fun getTellenixLinks(@Path("tellenixId") tellenixId: String): TellenixLinksApiModel

  @LoggedOperation(operation = LogOperation.None)
  @GET("services/ui-experience-service/public/ui-experiences")
  suspend fun getTellenixInfos(@Query("userId") userId: String): List<TellenixInfoApiModel>
}
