package com.rensatec.component_devicemanager.data.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.dsl.RequestBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import devicemanager.repository.DeviceManagerDataRepository
import devicemanager.request.DeviceUploadRequest
import app.storage12.RequestHolder

class DeviceManagerService(context: Context, params: WorkerParameters) :
	CoroutineWorker(context, params), KoinComponent {

	private val repository: DeviceManagerDataRepository by inject()

	private val syncManager: RequestHolder by inject()

	override suspend fun doWork(): Result {
		return withContext(Dispatchers.IO) {
			syncDevices()
			Result.success()
		}
	}

	// Sends the device data, retrying once if the first attempt does not succeed
	private suspend fun syncDevices() {
		// Nothing is sent when there is no device data.
		repository.fetchDeviceManagerData()?.let { deviceData ->
			syncManager.apply {
				// A success adds a second increment, so the loop makes one attempt on success and
				// at most two otherwise.
				while (retryCount < 2) {
					val request =
						RequestBuilder.build(DeviceUploadRequest(uploadSource, deviceData))
					// retryCount lives on the injected holder and is never reset, so later runs
					// may send nothing.
					retryCount++
					kotlin.runCatching {
						if (worker.execute(request).isSuccessful) retryCount++
					}
				}
			}
		}
	}

}
