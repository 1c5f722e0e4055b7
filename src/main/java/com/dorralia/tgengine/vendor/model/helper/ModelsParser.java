/*
 * Loads game data from text files by reading each file's text and parsing it as JSON into model
 * objects through one shared converter. Most loaders parse a wrapper object and return the list it
 * holds, while the skin loader returns the parsed object itself. Empty text stops the parse and
 * yields null, which callers must handle. The same converter also turns models back into JSON.
 */
package com.dorralia.tgengine.vendor.model.helper;

import android.text.TextUtils;

import com.dorralia.tgengine.util.GsonConfig;
import com.dorralia.tgengine.util.JsonConverter;
import com.dorralia.tgengine.util.TextFileReader;
import com.dorralia.tgengine.vendor.model.config.SkinConfig;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.list.AchieveListModel;
import com.dorralia.tgengine.vendor.model.list.GameListModel;
import com.dorralia.tgengine.vendor.model.list.LocationListModel;
import com.dorralia.tgengine.vendor.model.list.RoleListModel;
import com.dorralia.tgengine.vendor.model.list.SceneListModel;
import com.dorralia.tgengine.vendor.model.serializer.DateSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameDisplayTypeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGamePlayModeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameThemeSerializer;

import java.util.Date;
import java.util.List;

public class ModelsParser {
	/**
	 * The converter is built once when the class loads and shared by every method. Its adapters
	 * for GameDisplayType, GamePlayMode, GameTheme and Date are used both when parsing and in
	 * toJson.
	 */
	private static JsonConverter sJsonParser = new GsonConfig()
													.registerTypeAdapter(GameDisplayType.class, new EnumGameDisplayTypeSerializer())
													.registerTypeAdapter(GamePlayMode.class, new EnumGamePlayModeSerializer())
													.registerTypeAdapter(GameTheme.class, new EnumGameThemeSerializer())
													.registerTypeAdapter(Date.class, new DateSerializer())
													.build();
	
	/**
	 * Parses the file as an AchieveListModel wrapper and unwraps it. For example, an empty file
	 * gives null from getModelFromString, so this method returns null instead of throwing.
	 */
	public static List<AchievementModel> getAchievementModelsFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		final AchieveListModel achieves = getModelFromString(json, AchieveListModel.class);
		return achieves != null ? achieves.getAchievements() : null;
	}
	
	/**
	 * Follows the same read, parse and unwrap steps with GameListModel, so a null result has the
	 * same causes.
	 */
	public static List<GameModel> getGameModelFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		final GameListModel games = getModelFromString(json, GameListModel.class);
		return games != null ? games.getGames() : null;
	}
	
	public static List<LocationModel> getLocationModelFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		final LocationListModel locations = getModelFromString(json, LocationListModel.class);
		return locations != null ? locations.getLocations() : null;
	}
	
	public static List<RoleModel> getRoleModelFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		final RoleListModel roles = getModelFromString(json, RoleListModel.class);
		return roles != null ? roles.getRoles() : null;
	}
	
	public static List<SceneModel> getSceneModelFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		final SceneListModel scenes = getModelFromString(json, SceneListModel.class);
		return scenes != null ? scenes.getScenes() : null;
	}
	
	/**
	 * The skin file maps directly onto SkinConfig, so there is no wrapper to unwrap.
	 */
	public static SkinConfig getSkinConfigFromFile(String filePath) {
		final String json = getStringFromFile(filePath);
		return getModelFromString(json, SkinConfig.class);
	}
	
	private static String getStringFromFile(String filePath) {
		return TextFileReader.readText(filePath);
	}
	
	private static <T> T getModelFromString(String jsonStr, Class<T> clazz) {
		// TextUtils.isEmpty is true for both null and a zero-length string, so a read that returns
		// either one never reaches the converter.
		if(TextUtils.isEmpty(jsonStr))
			return null;
		return sJsonParser.fromJson(jsonStr, clazz);
	}
	
	/**
	 * Applies the same empty-input guard, but calls the converter's list form with clazz as the
	 * element type.
	 */
	private static <T> List<T> getListOfModelFromString(String jsonStr, Class<T> clazz) {
		if(TextUtils.isEmpty(jsonStr))
			return null;
		return sJsonParser.fromJsonList(jsonStr, clazz);
	}
	
	/**
	 * Serializes with the same converter, so the registered enum and Date adapters also shape the
	 * output.
	 */
	public static String toJson(Object model) {
		return sJsonParser.toJson(model);
	}
}
