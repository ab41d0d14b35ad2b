/*
 * Maps Retrofit body and string types to converters for plain text, raw OkHttp bodies, multipart
 * parts and Void. Returning null for any other type hands it to the next factory, which in
 * ApiFactory is the Gson one. Raw response bodies are buffered and closed unless the method is
 * marked @Streaming.
 */
package com.tallalia.webview.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public class ConverterFactory extends Converter.Factory {

    /**
     * Content type given to String request bodies.
     */
    static final MediaType plainTextType = MediaType.parse("text/plain");

    @SuppressWarnings("NullableProblems")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any RequestBody subtype, such as the JSON body of ApiService.postJson, is sent
        // unchanged.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        // A String body is sent as text/plain, not JSON-encoded as Gson would do it.
        if (type == String.class) {
            return new Converter<String, RequestBody>() {
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(plainTextType, value);
                }
            };
        }
        // A single part is wrapped in a one-part multipart body.
        if (type == MultipartBody.Part.class) {
            return new Converter<MultipartBody.Part, RequestBody>() {
                public RequestBody convert(MultipartBody.Part value) throws IOException {
                    return new MultipartBody.Builder().addPart(value).build();
                }
            };
        }

        // Null lets Retrofit ask the next registered factory.
        return null;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // With @Streaming the caller receives the open body and must close it. Otherwise the body
        // is buffered here so the connection can be released.
        if (type == ResponseBody.class) {
            return ConverterUtils.isAnnotationPresent(annotations, Streaming.class) ? StreamingBodyConverter.INSTANCE
                    : CloseableBodyConverter.INSTANCE;
        }
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory and closes it.
                    return value.string();
                }
            };
        }
        if (type == MultipartBody.Part.class) {
            return new Converter<ResponseBody, MultipartBody.Part>() {
                public MultipartBody.Part convert(ResponseBody value) throws IOException {
                    // bytes() reads the whole body and closes it.
                    return MultipartBody.Part.create(RequestBody.create(value.contentType(), value.bytes()));
                }
            };
        }
        // Void responses only need the body closed; the converter yields null.
        if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations, Retrofit retrofit) {
        // Used by Retrofit for @Url, @Header and @FieldMap values. Returning null for other types
        // leaves them to Retrofit's default toString conversion.
        if (type == String.class) {
            return StringBodyConverter.INSTANCE;
        }
        return null;
    }

    static final class StringBodyConverter implements Converter<String, String> {
        static final StringBodyConverter INSTANCE = new StringBodyConverter();

        @Override
        public String convert(String value) throws IOException {
            return value;
        }
    }

    //  请求参数
    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    //  响应参数
    static final class StreamingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            return value;
        }
    }

    // 缓冲响应体后关闭原响应体
    static final class CloseableBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final CloseableBodyConverter INSTANCE = new CloseableBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The original body is closed in finally, even if buffering throws, so the returned
            // body must not read from it afterwards.
            try {
                return ConverterUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) throws IOException {
            // Closing releases the connection, since no caller will ever read this body.
            value.close();
            return null;
        }
    }
}
