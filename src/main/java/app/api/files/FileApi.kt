/*
 * Downloads raw file content and uploads one multipart file, each at an address the caller
 * supplies.
 */
package app.api.files

import app.logging.LogOperation
import app.network.annotation.LoggedOperation
import com.sylatix.smartdata.api.files.models.FileDetailApiModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FileApi {
    /**
     * The returned stream must be closed after reading.
     */
    @LoggedOperation(operation = LogOperation.GetTransactionDetails)
    @GET
    suspend fun fetchFileContent(@Url url: String): ResponseBody

    @LoggedOperation(operation = LogOperation.SaveTransaction)
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): FileDetailApiModel
}
