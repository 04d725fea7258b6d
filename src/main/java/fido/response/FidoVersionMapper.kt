/*
 * Picks the device list parser by service version. Version one uses ExtraDataArrayParser with the
 * fido parser pair, and version two uses DataArrayExtractor with the app mapper pair. A new parser
 * is built on every call.
 */
package fido.response

import app.fido.mapper.DataArrayExtractor
import app.fido.mapper.FidoAuthenticatorMapper
import app.fido.mapper.FidoDeviceInfoMapper
import app.request.ServiceVersion

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice

import fido.ExtraDataArrayParser
import fido.FidoAuthenticatorParser
import fido.FidoDeviceInfoParser

import utils.Mapper

/**
 * Para poder generar un [FidoDeviceListParser]  que sea capaz de gestionar distintos formatos de respuestas
 * según [ServiceVersion]
 */
class FidoVersionMapper(private val version: ServiceVersion):  Mapper<String, List<FidoDevice>> {
    override fun map(input: String): List<FidoDevice> =
        when(version) {
            ServiceVersion.VersionOne ->
                ExtraDataArrayParser(
                    FidoDeviceInfoParser(),
                    FidoAuthenticatorParser(),
                ).map(input)
            ServiceVersion.VersionTwo ->
                DataArrayExtractor(
                    FidoDeviceInfoMapper(),
                    FidoAuthenticatorMapper(),
                ).map(input)
        }
}
