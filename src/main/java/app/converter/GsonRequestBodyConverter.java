/*
 * Serializes a value into a JSON request body. The value's type adapter writes through a Gson JSON
 * writer into an in-memory buffer as UTF-8. The buffered bytes then become a request body tagged
 * with the JSON media type.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter streamWriter = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        JsonWriter jsonWriter = this.gson.newJsonWriter(streamWriter);
        this.adapter.write(jsonWriter, value);
        // Closing the JSON writer also closes and flushes the stream writer into the buffer.
        // Without it, the bytes read from the buffer next could be incomplete.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
