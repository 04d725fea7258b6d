package gallery

/** The gallery that app.di7.DeviceModules makes for each lookup of [QrGallery]. */
class QrGalleryImpl : QrGallery
