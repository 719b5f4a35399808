/*
 * Stand-in for a Gson add-on that is not served: the models name it in @JsonAdapter. It hands each
 * type on to Gson's own reflective adapter, skipping itself, so field names come from @SerializedName.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExtReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return gson.getDelegateAdapter(this, type);
    }
}
