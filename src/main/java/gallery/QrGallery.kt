package gallery

/**
 * The QR scanner's gallery, which app.di7.DeviceModules binds. No file asks it for anything: the
 * scanner's gallery view reads its picked image itself (app.qrscanner.gallery).
 */
interface QrGallery
