/*
 * Pairs a channel name with a payload in final fields. toString shows the payload's class rather
 * than its value, for example "Channel: [a] Payload: [class java.lang.String]".
 */
package app.channel;

public class Channel2<T> {
    public final String channelName;
    public final T payload;

    public Channel2(String channelName, T payload) {
        this.channelName = channelName;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Channel: [").append(this.channelName).append("] ");
        sb.append("Payload: [").append(this.payload != null ? this.payload.getClass() : "null").append("]");
        return sb.toString();
    }
}
