/*
 * Declares two Retrofit suspend calls that take the full address per call through @Url instead of
 * a fixed path: one fetches a file's raw bytes, the other uploads a multipart file and returns its
 * parsed details, both wrapped in MCResult with ApiError on failure.
 */
package com.sylatix.smartdata.api.files.apis

import com.sylatix.smartdata.api.MCResult
import com.sylatix.smartdata.api.files.models.FileDetailApiModel
import com.sylatix.smartdata.api.logging.ApiOperationLog
import com.sylatix.smartdata.api.utils.Expiry
import com.sylatix.smartdata.error.ApiError
import com.sylatix.smartdata.logging.LoggingConstants.TriggerLocation
import com.sylatix.smartdata.logging.OperationType

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag
import retrofit2.http.Url

interface FilesApi {

    /**
     * Returns the unparsed ResponseBody, so the caller must read and close the stream.
     */
    @ApiOperationLog(operation = OperationType.GetTransactionDetails)
    @GET
    suspend fun downloadFileByLink(
        @Url url: String
    ): MCResult<ResponseBody, ApiError>

    @ApiOperationLog(operation = OperationType.SaveReceipt)
    @Expiry(duration = 1L, unit = TimeUnit.MINUTES)
    @Multipart
    @POST
    suspend fun uploadFileByLink(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Tag triggerLocation: TriggerLocation
    ): MCResult<FileDetailApiModel, ApiError>
}
