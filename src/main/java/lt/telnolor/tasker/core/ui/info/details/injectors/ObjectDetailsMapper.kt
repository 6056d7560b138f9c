/*
 * Builds a detail view model from a stored object entity by copying each named field across
 * unchanged, with no conversion, defaulting or validation of the values.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import lt.telnolor.tasker.core.models.ObjectEntity

fun toDetails(it: ObjectEntity): ObjectDetailViewModel = ObjectDetailViewModel(
    guid = it.guid,
    title = it.title,
    serialNumber = it.serialNumber,
    longitude = it.longitude,
    latitude = it.latitude,
    address = it.address,
    city = it.city,
    note = it.note,
    apartmentNumber = it.apartmentNumber,
    clientGuid = it.clientGuid,
    null, // not taken from the entity
    signatureCode = it.signatureCode,
    objectCode = it.objectCode
)
