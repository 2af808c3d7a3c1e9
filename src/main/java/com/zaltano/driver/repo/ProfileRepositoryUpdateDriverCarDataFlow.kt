/*
 * Sends a driver's car edits to the server and reports progress as a stream of network states. It
 * emits Loading first, then turns each non-empty image path in the request into a multipart part.
 * It picks the multipart endpoint if any part exists and the plain endpoint otherwise. The reply
 * is then emitted again to the collector case by case, with a 500 error's body replaced by a fixed
 * message. It relies on ProfileRepository's retrofit and convertImageToPart.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.car.CarResponse
import com.zaltano.driver.models.user.requests.CarEditRequest
import com.zaltano.driver.network.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The caller owns the collector, so this runs inside a flow builder and emits in order: Loading
 * first, then the mapped reply; auth is passed straight through as the token argument.
 */
internal suspend fun ProfileRepository.updateDriverCarDataFlow(
    collector: FlowCollector<NetworkResponse<CarResponse, BaseResponse>>, carEditRequest: CarEditRequest, auth: String
) {
    // Emitted before any image conversion or request, so observers can show progress for the whole
    // upload.
    collector.emit(NetworkResponse.Loading)
    // Both null and "" give a null part; for example, carLicenseImage = "" leaves
    // car_license_image null, so that field cannot by itself select the multipart endpoint below.
    val car_license_image =
        if (carEditRequest.carLicenseImage.isNullOrEmpty()) null else convertImageToPart(
            key = "car_license_image",
            imagePath = carEditRequest.carLicenseImage.toString()
        )
    val car_form_image =
        if (carEditRequest.carFormImage.isNullOrEmpty()) null
        else convertImageToPart(key = "car_form_image", imagePath = carEditRequest.carFormImage.toString())

    val car_insurance_image =
        if (carEditRequest.carInsuranceImage.isNullOrEmpty()) null
        else convertImageToPart(
            key = "car_insurance_image", imagePath = carEditRequest.carInsuranceImage.toString()
        )

    val car_front_image =
        if (carEditRequest.carFrontImage.isNullOrEmpty()) null
        else convertImageToPart(
            key = "car_front_image", imagePath = carEditRequest.carFrontImage.toString()
        )

    val car_back_image =
        if (carEditRequest.carBackImage.isNullOrEmpty()) null
        else convertImageToPart(
            key = "car_back_image", imagePath = carEditRequest.carBackImage.toString()
        )
    val car_operating_image =
        if (carEditRequest.carOperatingImage.isNullOrEmpty()) null
        else convertImageToPart(
            key = "car_operating_image", imagePath = carEditRequest.carOperatingImage.toString()
        )
    // Any attached image goes through the multipart endpoint; otherwise plate details are sent.
    val response =

        if (car_license_image != null || car_insurance_image != null || car_form_image != null ||
            car_front_image != null || car_back_image != null || car_operating_image != null
        ) {
            // Sends all six parts, with null for absent ones, plus the basic fields; plate_type,
            // license_serial_number and the four plate letters are not sent on this path.
            retrofit.editCarWithImages(
                token = auth,
                manufacture_year = carEditRequest.manufactureYear.toString(),
                plate_numbers_only = carEditRequest.plate_numbers_only.toString(),
                car_category_id = carEditRequest.mainCategoryId.toString(),
                car_type_id = carEditRequest.subCategoryId.toString(),
                commercial_record_number = carEditRequest.commercialRecordNumber.toString(),
                car_insurance_image = car_insurance_image,
                car_license_image = car_license_image,
                car_form_image = car_form_image,
                car_front_image = car_front_image,
                car_back_image = car_back_image,
                car_operating_image = car_operating_image

            )
        } else {
            // Only reached when no image was given; this path adds the plate type, the serial
            // number and the four plate letters.
            retrofit.editCar(
                token = auth,
                manufacture_year = carEditRequest.manufactureYear.toString(),
                plate_numbers_only = carEditRequest.plate_numbers_only.toString(),
                car_category_id = carEditRequest.mainCategoryId.toString(),
                car_type_id = carEditRequest.subCategoryId.toString(),
                commercial_record_number = carEditRequest.commercialRecordNumber.toString(),
                plate_type = carEditRequest.plate_type,
                license_serial_number = carEditRequest.license_serial_number,
                plate_letter_right = carEditRequest.plate_letter_right,
                plate_letter_middle = carEditRequest.plate_letter_middle,
                plate_letter_left = carEditRequest.plate_letter_left,
                plate_letter_fourth = carEditRequest.plate_letter_fourth

            )
        }

    // Each branch builds a new NetworkResponse from the reply's fields instead of emitting the
    // reply object itself.
    when (response) {
        is NetworkResponse.ApiError -> {
            // A 500 drops the server's body for a BaseResponse with code 500 and a fixed message;
            // any other code, say 422, keeps its own body and code.
            if (response.code == 500)
                collector.emit(
                    NetworkResponse.ApiError(
                        body = BaseResponse(
                            code = 500,
                            message = "500 Internal Server Error",
                        ), code = response.code
                    )
                )
            else
                collector.emit(
                    NetworkResponse.ApiError(
                        body = response.body, code = response.code
                    )
                )
        }

        is NetworkResponse.Success -> {
            collector.emit(
                NetworkResponse.Success(
                    body = response.body
                )
            )
        }

        is NetworkResponse.NetworkError -> {
            collector.emit(NetworkResponse.NetworkError(error = response.error))
        }

        is NetworkResponse.UnknownError -> {
            // error is asserted non-null; a null error throws NullPointerException out of this
            // function instead of emitting.
            collector.emit(NetworkResponse.UnknownError(error = response.error!!))
        }
    }

}
