/*
 * Retrofit endpoints that page through device tags and that create, modify or delete a tag on one
 * device. Every argument travels as a query parameter, including on the POST calls, which send an
 * empty body.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TagData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceTagApi {
    /**
     * A null offset or limit is left out of the query.
     */
    @GET("api/devicetag/items")
    suspend fun getDeviceTagItems(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ) : Response<AppendableList<TagData>>

    @POST("api/devicetag/create")
    suspend fun createDeviceTag(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("tag") tag: String,
        @Query("property") property: String
    ): Response<PostResponse>

    /**
     * Takes the same arguments as createDeviceTag and differs only in its path; property is
     * required here as well.
     */
    @POST("api/devicetag/modify")
    suspend fun modifyDeviceTag(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("tag") tag: String,
        @Query("property") property: String
    ): Response<PostResponse>

    /**
     * Unlike create and modify, this call sends no property, only the device and the tag.
     */
    @POST("api/devicetag/delete")
    suspend fun deleteDeviceTag(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("tag") tag: String
    ): Response<PostResponse>
}
