package http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.ByteString;

/**
 * A request body of exactly the given bytes, sent with the given content type.
 */
public final class ByteStringBody extends RequestBody {
    public final MediaType contentType;
    public final ByteString content;

    public ByteStringBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
