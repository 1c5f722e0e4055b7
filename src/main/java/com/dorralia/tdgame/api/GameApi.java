package com.dorralia.tdgame.api;

import android.content.Context;

import com.dorralia.thedream.R;
import com.dorralia.tgengine.util.GsonConfig;
import com.dorralia.tgengine.util.JsonConverter;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.serializer.DateSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameDisplayTypeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGamePlayModeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameThemeSerializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * The game server: GET requests under the base URL (string resource server_base_url), JSON replies {"result": ...}
 * read with the engine's adapters (enums as ints, dates in seconds).
 */
public class GameApi {
    private static String baseUrl;
    private static JsonConverter jsonParser = new GsonConfig()
            .registerTypeAdapter(GameDisplayType.class, new EnumGameDisplayTypeSerializer())
            .registerTypeAdapter(GamePlayMode.class, new EnumGamePlayModeSerializer())
            .registerTypeAdapter(GameTheme.class, new EnumGameThemeSerializer())
            .registerTypeAdapter(Date.class, new DateSerializer())
            .build();

    public static void init(Context context) {
        baseUrl = context.getString(R.string.server_base_url);
    }

    static <T> T get(String path, Class<T> replyClass) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + ": " + path);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            return jsonParser.fromJson(reply.toString(), replyClass);
        } finally {
            connection.disconnect();
        }
    }
}
