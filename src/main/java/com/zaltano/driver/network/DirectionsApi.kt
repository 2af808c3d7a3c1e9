package com.zaltano.driver.network

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

/*
* @Description Google Directions, on Urls.ENDPOINT_DIRECTION_GOOGLE
* */
interface DirectionsApi {

    //route between two "lat,lng" points.
    @GET(Urls.GET_MAP_DIRECTIONS)
    suspend fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("key") key: String
    ): JsonObject
}
