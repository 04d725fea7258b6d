/*
 * Adapts PendingAuth.addParsed to a Consumer, so that JsonArray.forEach parses each element into
 * the list given at construction.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class PendingAuthConsumer implements Consumer {
   public final List list;

   public PendingAuthConsumer(List arraylist) {
      this.list = arraylist;
   }

   public final void accept(Object object) {
      PendingAuth.addParsed(this.list, (JsonElement)object);
   }
}
