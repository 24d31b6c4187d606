/*
 * Reads one value of the adapter's type from a JSON response body. Content left after that value
 * is treated as an error, and the body is closed whether reading succeeds or throws.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
        T result;

        try {
            result = this.adapter.read(jsonReader);
            // A second value after the first, such as two objects back to back, makes the whole
            // conversion fail instead of being silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs even when the adapter or the trailing-content check throws, so the body is
            // always released.
            value.close();
        }

        return result;
    }
}
