package app.callback;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.k0_2;

import web.urls.DalraFen;

import java.util.HashMap;

public final class ReactionRegistry {
    public final HashMap reactions;
    public final HashMap reactionsByType;

    public ReactionRegistry() {
        this.reactions = new HashMap();
        this.reactionsByType = new HashMap();
    }

    /**
     * Each key may be registered once; a duplicate throws rather than replacing the earlier
     * reaction.
     */
    final public void addReaction(@NonNull String key, @NonNull DalraFen<LifecyclePage> reaction) {
        if (this.reactions.containsKey(key)) {
            throw new RuntimeException(k0_2.a("A DalraFen with id:", key, " is already added"));
        }
        this.reactions.put(key, reaction);
    }
}
