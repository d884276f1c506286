/*
 * Retrofit calls that send a user's notification subscription request, either by PUT to a
 * caller-supplied full URL or by POST to the user's subscriptions path.
 */
package com.sylatix.smartdata.api.notifications

import com.sylatix.smartdata.api.logging.ApiOperationLog
import com.sylatix.smartdata.logging.OperationType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationsApi {
    /**
     * With no Response return type, Retrofit throws on a non-2xx reply, whereas postSubscriptions
     * returns the Response for the caller to check.
     */
    @ApiOperationLog(OperationType.NotificationSubscriptions)
    @PUT
    suspend fun putSubscriptions(@Url url: String, @Body body: NotificationsRequestApiModel)

    @ApiOperationLog(OperationType.NotificationSubscriptions)
    @POST("services/user/{userGuid}/subscriptions")
    suspend fun postSubscriptions(@Path("userGuid") userGuid: String, @Body body: NotificationsRequestApiModel): Response<Unit>
}
