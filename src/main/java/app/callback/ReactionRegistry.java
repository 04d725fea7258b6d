package app.callback;

import androidx.annotation.NonNull;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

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
    final public void addReaction(@NonNull String key, @NonNull Function0<? extends LifecyclePage> reaction) {
        if (this.reactions.containsKey(key)) {
            throw new RuntimeException("A DalraFen with id:" + key + " is already added");
        }
        this.reactions.put(key, reaction);
    }

    /**
     * Adds an app-wide reaction, which the host builds and starts once as a component; each key
     * once, as for page reactions.
     */
    final public void addStateReaction(@NonNull String key, @NonNull Function0<? extends BaseReactivePage> reaction) {
        if (this.reactionsByType.containsKey(key)) {
            throw new RuntimeException("A DalraFen with id:" + key + " is already added");
        }
        this.reactionsByType.put(key, reaction);
    }
}
