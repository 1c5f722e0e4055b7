/*
 * Converts game data in both directions between Realm-stored RLM objects and plain DSL model
 * objects. Realm-to-plain methods build a new plain object field by field, recursing into nested
 * author, role, tag, property and string values, partly through RLMModelCollectionMapper.
 * Plain-to-Realm methods hand a CreateObjectTransaction to
 * TransactionExecutor.executeCreateObjectTransaction. Its create callback builds the Realm object
 * and passes the callback's workingRealm on to nested conversions. Both snapshot types share a
 * base setup helper per direction and then add their own fields. Every method named ...From...
 * returns null when its model argument is null.
 */
package com.dorralia.tgengine.realm.mapper;

import android.text.TextUtils;

import com.dorralia.tgengine.realm.model.RLMAchievementModel;
import com.dorralia.tgengine.realm.model.RLMAuthorModel;
import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMPropertyModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;
import com.dorralia.tgengine.realm.model.RLMString;
import com.dorralia.tgengine.realm.model.RLMTagModel;
import com.dorralia.tgengine.realm.snapshot.IRLMGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.realm.transaction.CreateObjectTransaction;
import com.dorralia.tgengine.realm.transaction.TransactionExecutor;
import com.dorralia.tgengine.util.Logger;
import com.dorralia.tgengine.vendor.model.dsl.AchievementModel;
import com.dorralia.tgengine.vendor.model.dsl.AuthorModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RLMModelMapper {

    /**
     * RLM dsl achievement model <---> dsl achievement model
     */

    public static AchievementModel rawAchievementModelFromRealmAchievementModels
    (RLMAchievementModel rlmAchievementModel) {
        // Starting from null and filling it only inside the null check gives the null-in, null-out
        // contract that every converter in this class follows.
        AchievementModel modelImp = null;
        if (rlmAchievementModel != null) {
            modelImp = new AchievementModel();
            // Fields copy one to one with no transformation, but the names differ: getDesc feeds
            // setDescription, and each img_* getter feeds the matching *Img setter.
            modelImp.setId(rlmAchievementModel.getObjectID());
            modelImp.setName(rlmAchievementModel.getName());
            modelImp.setDescription(rlmAchievementModel.getDesc());
            modelImp.setDialogImg(rlmAchievementModel.getImg_dialog());
            modelImp.setBannerImg(rlmAchievementModel.getImg_banner());
            modelImp.setDetailImg(rlmAchievementModel.getImg_detail());
            modelImp.setWhen(rlmAchievementModel.getWhen());
            modelImp.setCaseExpression(rlmAchievementModel.getCaseExpression());
            modelImp.setObtained(rlmAchievementModel.isObtained());
        }
        return modelImp;
    }

    public static RLMAchievementModel realmAchievementModelFromRawAchievemetModel
    (Realm realm, final AchievementModel rawAchievementModel) {

        // Stays null when the input is null; otherwise it holds what the executor returns for the
        // callback below.
        RLMAchievementModel transacted = null;
        if (rawAchievementModel != null) {
            // The parameter is final because the anonymous callback captures it; Realm allows
            // createObject only inside a write transaction, so creation is deferred to this
            // callback.
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMAchievementModel>() {
                @Override
                public RLMAchievementModel create(Realm workingRealm) {
                    // Objects are created from workingRealm, the realm handed to the callback, and
                    // never from the outer realm parameter.
                    RLMAchievementModel newRawModel = workingRealm.createObject(RLMAchievementModel.class);
                    // Only this creator guards the result of createObject; the other creators set
                    // fields on it straight away.
                    if (newRawModel != null) {
                        newRawModel.setObjectID(rawAchievementModel.getId());
                        newRawModel.setName(rawAchievementModel.getName());
                        newRawModel.setDesc(rawAchievementModel.getDescription());
                        newRawModel.setImg_dialog(rawAchievementModel.getDialogImg());
                        newRawModel.setImg_banner(rawAchievementModel.getBannerImg());
                        newRawModel.setImg_detail(rawAchievementModel.getDetailImg());
                        newRawModel.setWhen(rawAchievementModel.getWhen());
                        newRawModel.setCaseExpression(rawAchievementModel.getCaseExpression());
                        newRawModel.setObtained(rawAchievementModel.isObtained());
                    }

                    // The new managed object is the callback's result, which the executor's return
                    // value carries back to transacted.
                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * RLM dsl Author model <---> dsl author model
     */

    public static AuthorModel rawAuthorModelFromRealmAuthorModel
    (RLMAuthorModel rlmAuthorModel) {
        // Same pattern as the achievement reader: a null RLMAuthorModel, for example an absent
        // author link on a game, yields a null AuthorModel.
        AuthorModel modelImp = null;
        if (rlmAuthorModel != null) {
            modelImp = new AuthorModel();
            modelImp.setObjectID(rlmAuthorModel.getObjectID());
            modelImp.setName(rlmAuthorModel.getName());
            // The stored desc maps to the plain model's description; objectID and portrait keep
            // the same names on both sides.
            modelImp.setDescription(rlmAuthorModel.getDesc());
            modelImp.setPortrait(rlmAuthorModel.getPortrait());

        }
        return modelImp;
    }

    public static RLMAuthorModel realmAuthorModelFromRawModel
    (Realm realm, final AuthorModel rawAuthorModel) {

        RLMAuthorModel transacted = null;
        if (rawAuthorModel != null) {
            // An author that is null creates nothing and returns null, so a game written with no
            // author gets a null author link.
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMAuthorModel>() {
                @Override
                public RLMAuthorModel create(Realm workingRealm) {
                    // Fields are assigned in an order different from the reader's, but each field
                    // is set exactly once, so the order has no effect.
                    RLMAuthorModel newRawModel = workingRealm.createObject(RLMAuthorModel.class);

                    newRawModel.setDesc(rawAuthorModel.getDescription());
                    newRawModel.setName(rawAuthorModel.getName());
                    newRawModel.setObjectID(rawAuthorModel.getObjectID());
                    newRawModel.setPortrait(rawAuthorModel.getPortrait());

                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * RLM dsl game model <---> dsl game model
     */

    public static GameModel rawGameModelFromRealmGameModel
    (RLMGameModel rlmGameModel) {

        // Builds a full GameModel, including nested author, screenshots and tags, from a single
        // RLMGameModel.
        GameModel modelImp = null;
        if (rlmGameModel != null) {
            modelImp = new GameModel();
            // The nested author goes through the author reader, so a missing link becomes a null
            // author and not an exception.
            modelImp.setAuthor(rawAuthorModelFromRealmAuthorModel(rlmGameModel.getAuthor()));
            modelImp.setBuild(rlmGameModel.getBuild());
            modelImp.setCover(rlmGameModel.getCover());
            modelImp.setDesc(rlmGameModel.getDesc());
            // Realm stores the display type as an int, and the enum's own valueOf maps it back.
            // The writer stores value(), or 0 for a null enum, so 0 is what a missing display type
            // reads back as.
            modelImp.setDisplayType(GameDisplayType.valueOf(rlmGameModel.getDisplayType()));
            modelImp.setName(rlmGameModel.getName());
            modelImp.setObjectId(rlmGameModel.getObjectID());
            // Play mode and theme use the same int round trip as display type, and 0 is their
            // stored value when the enum was null.
            modelImp.setPlayMode(GamePlayMode.valueOf(rlmGameModel.getPlayMode()));
            modelImp.setResourceDownloadURLString(rlmGameModel.getResourceDownloadURLString());
            // Both lists are converted by RLMModelCollectionMapper into plain lists of String and
            // TagModel.
            modelImp.setScreenshots(RLMModelCollectionMapper.rawStringsFromRealmStrings(rlmGameModel.getScreenshots()));
            modelImp.setTags(RLMModelCollectionMapper.rawTagModelsFromRealmTagModels(rlmGameModel.getTags()));
            modelImp.setTheme(GameTheme.valueOf(rlmGameModel.getTheme()));
            modelImp.setUpdateAt(rlmGameModel.getUpdateAt());
            modelImp.setVersion(rlmGameModel.getVersion());
            modelImp.setResourceVersionCode(rlmGameModel.getResourceVersionCode());
        }
        return modelImp;
    }

    public static RLMGameModel realmGameModelFromRawModel
    (Realm realm, final GameModel rawGameModel) {

        // Writes a complete game graph: the game row plus new author, string and tag objects, all
        // created through the callback's workingRealm.
        RLMGameModel transacted = null;
        if (rawGameModel != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMGameModel>() {
                @Override
                public RLMGameModel create(Realm workingRealm) {
                    RLMGameModel newRawModel = workingRealm.createObject(RLMGameModel.class);

                    // The author is created as a separate Realm object in the same workingRealm
                    // and linked here; a null author leaves the link null.
                    newRawModel.setAuthor(realmAuthorModelFromRawModel(workingRealm, rawGameModel.getAuthor()));
                    newRawModel.setBuild(rawGameModel.getBuild());
                    newRawModel.setCover(rawGameModel.getCover());
                    newRawModel.setDesc(rawGameModel.getDesc());
                    // A null enum is stored as 0. For example, a game with no display type saves
                    // 0, which the reader passes to GameDisplayType.valueOf.
                    newRawModel.setDisplayType(rawGameModel.getDisplayType() == null ? 0 : rawGameModel.getDisplayType().value());
                    newRawModel.setName(rawGameModel.getName());
                    newRawModel.setObjectID(rawGameModel.getObjectId());
                    newRawModel.setPlayMode(rawGameModel.getPlayMode() == null ? 0 : rawGameModel.getPlayMode().value());
                    newRawModel.setResourceDownloadURLString(rawGameModel.getResourceDownloadURLString());
                    newRawModel.setResourceVersionCode(rawGameModel.getResourceVersionCode());

                    // The mapper returns managed RLMString objects, and each is appended to the
                    // new object's list. Realm starts that list empty, so a null result simply
                    // leaves no screenshots.
                    List<RLMString> screenshotsStrings = RLMModelCollectionMapper.realmStringsFromRawStrings(workingRealm, rawGameModel.getScreenshots());
                    if (screenshotsStrings != null) {
                        for (RLMString s : screenshotsStrings) {
                            // Elements are appended one by one rather than the list being
                            // replaced, which keeps the source order of the screenshots.
                            newRawModel.getScreenshots().add(s);
                        }
                    }

                    // Tags follow the same pattern as screenshots: new RLMTagModel objects are
                    // created in workingRealm and appended in order, and a null list is skipped.
                    List<RLMTagModel> tagModels = RLMModelCollectionMapper.realmTagModelsFromRawModels(workingRealm, rawGameModel.getTags());
                    if (tagModels != null) {
                        for (RLMTagModel t : tagModels) {
                            newRawModel.getTags().add(t);
                        }
                    }

                    // Theme uses the same null-to-0 rule as display type and play mode.
                    newRawModel.setTheme(rawGameModel.getTheme() == null ? 0 : rawGameModel.getTheme().value());
                    newRawModel.setUpdateAt(rawGameModel.getUpdateAt());
                    newRawModel.setVersion(rawGameModel.getVersion());

                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * RLM dsl role model <---> dsl role model
     */

    public static RoleModel rawRoleModelFromRealmRoleModel
    (RLMRoleModel rlmRoleModel) {
        // Copies the role's scalar fields and converts its property list into plain PropertyModel
        // objects.
        RoleModel modelImp = null;
        if (rlmRoleModel != null) {
            modelImp = new RoleModel();
            modelImp.setName(rlmRoleModel.getName());
            modelImp.setObjectID(rlmRoleModel.getObjectID());
            modelImp.setDesc(rlmRoleModel.getDesc());
            modelImp.setPortrait(rlmRoleModel.getPortrait());
            // Property conversion is left to RLMModelCollectionMapper, which works element by
            // element through the property converters below.
            modelImp.setProperties(RLMModelCollectionMapper.rawPropertiesModelFromRealmModels(rlmRoleModel.getProperties()));

        }
        return modelImp;
    }

    public static RLMRoleModel realmRoleModelFromRawModel
    (Realm realm, final RoleModel rawModel) {

        // Creates one new RLMRoleModel per call. Calling it twice for the same RoleModel gives two
        // separate Realm objects.
        RLMRoleModel transacted = null;
        if (rawModel != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMRoleModel>() {
                @Override
                public RLMRoleModel create(Realm workingRealm) {
                    RLMRoleModel newRawModel = workingRealm.createObject(RLMRoleModel.class);
                    // Writes the whole raw role through toString at warning level each time a role
                    // is persisted.
                    Logger.logWarning(rawModel.toString());
                    newRawModel.setName(rawModel.getName());
                    newRawModel.setObjectID(rawModel.getObjectID());
                    newRawModel.setDesc(rawModel.getDesc());
                    newRawModel.setPortrait(rawModel.getPortrait());

                    // Properties are created in workingRealm and appended in order; if the mapper
                    // returns null, the role keeps its empty list.
                    List<RLMPropertyModel> propertyModels = RLMModelCollectionMapper.realmPropertiesModelFromRawModels(workingRealm, rawModel.getProperties());
                    if (propertyModels != null) {
                        for (RLMPropertyModel i : propertyModels) {
                            newRawModel.getProperties().add(i);
                        }
                    }

                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * RLM dsl property model <---> dsl property model
     */

    public static PropertyModel rawPropertyModelFromRealmPropertyModel
    (RLMPropertyModel rlmPropertyModel) {

        // The plain model's propertyId carries the Realm objectID, and the other four fields copy
        // straight across.
        PropertyModel propertyModel = null;
        if (rlmPropertyModel != null) {
            propertyModel = new PropertyModel();
            propertyModel.setPropertyId(rlmPropertyModel.getObjectID());
            propertyModel.setName(rlmPropertyModel.getName());
            propertyModel.setValue(rlmPropertyModel.getValue());
            propertyModel.setType(rlmPropertyModel.getType());
            propertyModel.setUnit(rlmPropertyModel.getUnit());
        }

        return propertyModel;
    }

    public static RLMPropertyModel realmPropertyModelFromRawModel
    (Realm realm, final PropertyModel rawModel) {

        RLMPropertyModel transacted = null;
        // Unlike the other writers, this one also needs a non-empty id: TextUtils.isEmpty treats
        // both null and "" as empty. So a property with id "" returns null and creates nothing.
        if (rawModel != null && !TextUtils.isEmpty(rawModel.getPropertyId())) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMPropertyModel>() {
                @Override
                public RLMPropertyModel create(Realm workingRealm) {
                    RLMPropertyModel newRawModel = workingRealm.createObject(RLMPropertyModel.class);
                    // The id checked above becomes the objectID; name, value, type and unit are
                    // copied unchanged.
                    newRawModel.setObjectID(rawModel.getPropertyId());
                    newRawModel.setName(rawModel.getName());
                    newRawModel.setValue(rawModel.getValue());
                    newRawModel.setType(rawModel.getType());
                    newRawModel.setUnit(rawModel.getUnit());
                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * String <---> RLMString
     */

    public static String rawStringFromRealmString(RLMString rlmString) {
        // Unwraps the single value field; a null wrapper gives null.
        return rlmString == null ? null : rlmString.getValue();
    }

    public static RLMString realmStringFromRawString(Realm realm, final String rawString) {

        RLMString transacted = null;
        // Only this writer also checks the realm itself: a null realm, a closed realm or a null
        // string each return null without touching the executor.
        if (realm != null && !realm.isClosed() && rawString != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMString>() {
                @Override
                public RLMString create(Realm workingRealm) {
                    // Every call creates a new RLMString wrapper, so equal strings saved twice
                    // become two separate objects.
                    RLMString newRawModel = workingRealm.createObject(RLMString.class);
                    newRawModel.setValue(rawString);
                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * RLM dsl tag model <---> dsl tag model
     */

    public static TagModel rawTagModelFromRealmTagModel
    (RLMTagModel rlmTagModel) {
        // Tags carry only an id and a name, and both copy straight across.
        TagModel modelImp = null;
        if (rlmTagModel != null) {
            modelImp = new TagModel();
            modelImp.setObjectID(rlmTagModel.getObjectID());
            modelImp.setName(rlmTagModel.getName());
        }
        return modelImp;
    }

    public static RLMTagModel realmTagModelFromRawModel
    (Realm realm, final TagModel rawTagModel) {

        // Creates a new RLMTagModel each call; a null tag returns null and creates nothing.
        RLMTagModel transacted = null;
        if (rawTagModel != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMTagModel>() {
                @Override
                public RLMTagModel create(Realm workingRealm) {
                    RLMTagModel newRawModel = workingRealm.createObject(RLMTagModel.class);
                    newRawModel.setObjectID(rawTagModel.getObjectID());
                    newRawModel.setName(rawTagModel.getName());

                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * MultiscenesGameSnapshotModel <---> RLMMultiscenesGameSnapshotModel
     */

    public static MultiscenesGameSnapshotModel rawMultiscenesGameSnapshotModelFromRealmModel(RLMMultiscenesGameSnapshotModel rlmMultiscenesGameSnapshotModel) {
        // The fields shared by all snapshots are filled first by setupGameSnapshotModel; only the
        // scene id and main role specific to this type are added afterwards.
        MultiscenesGameSnapshotModel multiscenesGameSnapshotModel = null;
        if (rlmMultiscenesGameSnapshotModel != null) {
            multiscenesGameSnapshotModel = new MultiscenesGameSnapshotModel();
            setupGameSnapshotModel(rlmMultiscenesGameSnapshotModel, multiscenesGameSnapshotModel);
            // The holding scene id is copied as is, with no lookup.
            multiscenesGameSnapshotModel.setHoldingSceneID(rlmMultiscenesGameSnapshotModel.getHoldingSceneID());
            // The main role is converted again from the same source the base helper used, so the
            // result is a freshly built RoleModel holding the same data.
            multiscenesGameSnapshotModel.setMainRole(rawRoleModelFromRealmRoleModel(rlmMultiscenesGameSnapshotModel.getMainRole()));
        }
        return multiscenesGameSnapshotModel;
    }

    public static RLMMultiscenesGameSnapshotModel realmMultiScenesGameSnapshotModelFromRawModel(Realm realm, final MultiscenesGameSnapshotModel modelIMP) {
        // Creates the managed snapshot and fills it with the public setup method, which can also
        // fill a target the caller already holds.
        RLMMultiscenesGameSnapshotModel transacted = null;
        if (modelIMP != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMMultiscenesGameSnapshotModel>() {
                @Override
                public RLMMultiscenesGameSnapshotModel create(Realm workingRealm) {
                    RLMMultiscenesGameSnapshotModel newRawModel = workingRealm.createObject(RLMMultiscenesGameSnapshotModel.class);
                    // workingRealm is passed on so that the game, roles and main role are all
                    // created in the realm given to this callback.
                    setupRLMMultiscenesGameSnapshotModel(workingRealm, modelIMP, newRawModel);
                    return newRawModel;
                }
            });
        }

        return transacted;
    }

    /**
     * TimelineGameSnapshotModel <---> RLMTimelineGameSnapshotModel
     */

    public static TimelineGameSnapshotModel rawTimelineGameSnapshotModelFromRealmModel(RLMTimelineGameSnapshotModel rlmTimelineGameSnapshotModel) {
        // Shares the base helper with the multiscenes reader, then adds the holding scene id and
        // external link.
        TimelineGameSnapshotModel timelineGameSnapshotModel = null;
        if (rlmTimelineGameSnapshotModel != null) {
            timelineGameSnapshotModel = new TimelineGameSnapshotModel();
            setupGameSnapshotModel(rlmTimelineGameSnapshotModel, timelineGameSnapshotModel);
            timelineGameSnapshotModel.setHoldingSceneID(rlmTimelineGameSnapshotModel.getHoldingSceneID());
            timelineGameSnapshotModel.setExternalLink(rlmTimelineGameSnapshotModel.getExternalLink());
        }
        return timelineGameSnapshotModel;
    }

    public static RLMTimelineGameSnapshotModel realmTimelineGameSnapshotModelFromRawModel(Realm realm, final TimelineGameSnapshotModel modelIMP) {
        RLMTimelineGameSnapshotModel transacted = null;
        if (modelIMP != null) {
            transacted = TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<RLMTimelineGameSnapshotModel>() {
                @Override
                public RLMTimelineGameSnapshotModel create(Realm workingRealm) {
                    // Same structure as the multiscenes writer; only the setup helper differs.
                    RLMTimelineGameSnapshotModel newRawModel = workingRealm.createObject(RLMTimelineGameSnapshotModel.class);
                    setupRLMTimelineGameSnapshotModel(workingRealm, modelIMP, newRawModel);
                    return newRawModel;
                }
            });
        }
        return transacted;
    }

    /**
     * Fills any GameSnapshotModel from any IRLMGameSnapshotModel, which lets both snapshot types
     * reuse the common fields; it does nothing if either side is null.
     */
    private static void setupGameSnapshotModel(IRLMGameSnapshotModel source,
                                               GameSnapshotModel target) {
        if (source != null && target != null) {
            target.setObjectID(source.getObjectID());
            target.setGame(rawGameModelFromRealmGameModel(source.getGame()));
            target.setName(source.getName());
            target.setUpdateAt(source.getUpdateAt());
            // A new list is always built, so the target never shares a list with the source.
            List<RoleModel> roleModels = new ArrayList<>();
            // The roles list is read without a null check. Each element goes through the role
            // reader, which turns a null element into a null entry. For example, 3 stored roles
            // give a list of 3 RoleModels in the same order.
            for (RLMRoleModel m : source.getAllRoles()) {
                roleModels.add(rawRoleModelFromRealmRoleModel(m));
            }
            target.setAllRoles(roleModels);
            target.setMainRole(rawRoleModelFromRealmRoleModel(source.getMainRole()));
        }
    }

    /**
     * Mirror of setupGameSnapshotModel. Every nested game and role object is created through
     * realm, which callers pass as the callback's workingRealm.
     */
    private static void setupRLMGameSnapshotModel(Realm realm,
                                                  GameSnapshotModel source,
                                                  IRLMGameSnapshotModel target) {
        if (source != null && target != null) {
            target.setObjectID(source.getObjectID());
            // The game is written as a whole new graph (game, author, screenshots, tags) on each
            // call, not looked up.
            target.setGame(realmGameModelFromRawModel(realm, source.getGame()));
            target.setName(source.getName());
            target.setUpdateAt(source.getUpdateAt());
            // Clearing first makes a reused target hold exactly the source's roles rather than
            // gaining extras. In Realm, clearing a list only unlinks its elements and does not
            // delete them.
            target.getAllRoles().clear();
            // A null role list leaves the target's list empty after the clear.
            if (source.getAllRoles() != null) {
                for (RoleModel m : source.getAllRoles()) {
                    RLMRoleModel roleModel = realmRoleModelFromRawModel(realm, m);
                    // Roles whose conversion returns null are dropped. For example, a source list
                    // [a, null, b] leaves 2 roles in the target.
                    if (roleModel != null) {
                        target.getAllRoles().add(roleModel);
                    }
                }
            }
            // The main role is created as its own Realm object, separate from any matching entry
            // already added to allRoles.
            target.setMainRole(realmRoleModelFromRawModel(realm, source.getMainRole()));
        }
    }

    /**
     * Public so a caller holding a managed target can fill it directly; nested objects are created
     * through the realm it passes in.
     */
    public static void setupRLMMultiscenesGameSnapshotModel
            (Realm realm, MultiscenesGameSnapshotModel source,
             RLMMultiscenesGameSnapshotModel target) {
        if (source != null && target != null) {
            setupRLMGameSnapshotModel(realm, source, target);
            // Runs after the base helper, so whatever this call returns is the main role that
            // remains linked.
            target.setMainRole(realmRoleModelFromRawModel(realm, source.getMainRole()));
            target.setHoldingSceneID(source.getHoldingSceneID());
        }
    }

    /**
     * Base fields come first through the shared helper; only the scene id and external link are
     * specific to timeline snapshots.
     */
    public static void setupRLMTimelineGameSnapshotModel
            (Realm realm, TimelineGameSnapshotModel source,
             RLMTimelineGameSnapshotModel target) {
        if (source != null && target != null) {
            setupRLMGameSnapshotModel(realm, source, target);
            target.setHoldingSceneID(source.getHoldingSceneID());
            target.setExternalLink(source.getExternalLink());
        }
    }

}
