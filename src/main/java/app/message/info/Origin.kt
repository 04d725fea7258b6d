package app.message.info

/**
 * Where a message's text or image comes from: plain text ([Raw]), a resource ([Res]), styled text
 * ([Span]) or a bitmap ([BitmapOrigin]).
 */
sealed class Origin
