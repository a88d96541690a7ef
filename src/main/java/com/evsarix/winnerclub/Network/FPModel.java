package com.evsarix.winnerclub.Network;

import android.content.Context;

import com.evsarix.winnerclub.utils.VolleyHelper;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit client for APIInterface at the given host (scheme and host, e.g.
 * "https://api.example"; the interface carries the paths). Callbacks run on the main thread.
 */
public class FPModel {

    public APIInterface fpApi;

    public FPModel(Context context, String host) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(VolleyHelper.getServerUrl(host))
                .setConverter(new StringConverter(new Gson()))
                .build();
        fpApi = restAdapter.create(APIInterface.class);
    }

    /**
     * Bodies sent are the objects as JSON. A reply asked for as String is the body text as it
     * came; any other type is read from JSON.
     */
    private static class StringConverter implements Converter {
        private final GsonConverter gsonConverter;

        StringConverter(Gson gson) {
            gsonConverter = new GsonConverter(gson);
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            if (type != String.class) {
                return gsonConverter.fromBody(body, type);
            }
            InputStream in = null;
            try {
                in = body.in();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), MimeUtil.parseCharset(body.mimeType(), "UTF-8"));
            } catch (IOException e) {
                throw new ConversionException(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            return gsonConverter.toBody(object);
        }
    }
}
