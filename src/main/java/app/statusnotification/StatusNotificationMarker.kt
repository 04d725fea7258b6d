/*
 * Declares an empty class with no members, fields or behavior.
 */
package app.statusnotification

class StatusNotificationMarker
