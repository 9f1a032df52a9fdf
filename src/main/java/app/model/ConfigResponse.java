/*
 * Holds a remote configuration document as a tree of Gson-mapped objects that can also be passed
 * between Android components as Parcelables. The root has two branches. The update branch is an
 * UpdateConfig of UpdateInfo entries plus a list of tips. The module branch is a ModuleConfig of
 * report strings, social links, login switches and a Placements group of four slot settings. Every
 * protected Parcel constructor reads fields in exactly the order its writeToParcel writes them, so
 * the two must be edited together. UpdateInfo also derives joined text, a lookup key and a numeric
 * level from its own fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TextHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse implements Parcelable {

    /**
     * Null when the JSON has no "updates" key; writeParcelable and readParcelable carry that null
     * through a parcel round trip.
     */
    @Expose @SerializedName("updates")
    private UpdateConfig updates;

    /**
     * Module branch, mapped from the "monkey" key and null when that key is absent.
     */
    @Expose @SerializedName("monkey")
    private ModuleConfig monkey;

    /**
     * Leaves both branches null until Gson fills the annotated fields by their JSON keys.
     */
    public ConfigResponse() {
    }

    /**
     * Reads updates before monkey, mirroring writeToParcel; a Parcel is a flat stream with no
     * field names, so swapping the two would hand one branch's bytes to the other's creator.
     */
    protected ConfigResponse(Parcel in) {
        updates = in.readParcelable(UpdateConfig.class.getClassLoader());
        monkey = in.readParcelable(ModuleConfig.class.getClassLoader());
    }

    /**
     * The Parcelable contract looks this static field up to rebuild instances; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<ConfigResponse> CREATOR = new Creator<ConfigResponse>() {
        @Override
        public ConfigResponse createFromParcel(Parcel in) {
            return new ConfigResponse(in);
        }

        @Override
        public ConfigResponse[] newArray(int size) {
            return new ConfigResponse[size];
        }
    };

    public ModuleConfig getMonkey() {
        return monkey;
    }

    public UpdateConfig getUpdates() {
        return updates;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, which holds for every class here since they
        // write only strings, boxed values and nested Parcelables.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads; flags are passed down so nested objects are written
        // with the caller's flags.
        dest.writeParcelable(updates, flags);
        dest.writeParcelable(monkey, flags);
    }

    /**
     * Two parallel id/type/click-count sets plus four enable switches; every field is a boxed
     * type, so a key missing from the JSON stays null rather than becoming false or 0.
     */
    public static class ClickSettings implements Parcelable {

        @Expose @SerializedName("enable")
        private Boolean enable;
        @Expose @SerializedName("enable_link")
        private Boolean enableLink;
        @Expose @SerializedName("enable_splash")
        private Boolean enableSplash;
        @Expose @SerializedName("enable_exo")
        private Boolean enableExo;
        @Expose @SerializedName("id")
        private String id;
        @Expose @SerializedName("id2")
        private String id2;
        @Expose @SerializedName("type")
        private String type;
        @Expose @SerializedName("type2")
        private String type2;
        @Expose @SerializedName("clicks")
        private Integer clicks;
        @Expose @SerializedName("clicks2")
        private Integer clicks2;

        /**
         * Reads the four switches, then id, id2, type and type2, then both counts, the same
         * sequence writeToParcel uses; readValue returns null where null was written, so absent
         * values survive the round trip.
         */
        protected ClickSettings(Parcel in) {
            enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            enableLink = (Boolean) in.readValue(Boolean.class.getClassLoader());
            enableSplash = (Boolean) in.readValue(Boolean.class.getClassLoader());
            enableExo = (Boolean) in.readValue(Boolean.class.getClassLoader());
            id = in.readString();
            id2 = in.readString();
            type = in.readString();
            type2 = in.readString();
            clicks = (Integer) in.readValue(Integer.class.getClassLoader());
            clicks2 = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Argument order differs from field order: enableSplash comes before enableLink, and type
         * before id2. For example new ClickSettings(true, false, true, null, ...) sets
         * enableSplash to false and enableLink to true.
         */
        public ClickSettings(
                Boolean enable, Boolean enableSplash, Boolean enableLink, Boolean enableExo,
                String id, String type, String id2, String type2,
                Integer clicks, Integer clicks2
            ) {
            this.enable = enable;
            this.enableLink = enableLink;
            this.enableSplash = enableSplash;
            this.enableExo = enableExo;
            this.id = id;
            this.type = type;
            this.id2 = id2;
            this.type2 = type2;
            this.clicks = clicks;
            this.clicks2 = clicks2;
        }

        public static final Creator<ClickSettings> CREATOR = new Creator<ClickSettings>() {
            @Override
            public ClickSettings createFromParcel(Parcel in) {
                return new ClickSettings(in);
            }

            @Override
            public ClickSettings[] newArray(int size) {
                return new ClickSettings[size];
            }
        };

        public Integer getClicks() {
            return clicks;
        }

        public Integer getClicks2() {
            return clicks2;
        }

        public Boolean getEnable() {
            return enable;
        }

        public Boolean getEnableExo() {
            return enableExo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Boolean getEnableLink() {
            return enableLink;
        }

        public Boolean getEnableSplash() {
            return enableSplash;
        }

        public String getId() {
            return id;
        }

        public String getId2() {
            return id2;
        }

        public String getType() {
            return type;
        }

        public String getType2() {
            return type2;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags each Boolean or Integer with its type and writes a null marker for
            // null, which lets the constructor cast readValue results back without losing nulls.
            dest.writeValue(enable);
            dest.writeValue(enableLink);
            dest.writeValue(enableSplash);
            dest.writeValue(enableExo);
            dest.writeString(id);
            dest.writeString(id2);
            dest.writeString(type);
            dest.writeString(type2);
            // The counts go last, after the four strings, matching the two Integer reads at the
            // end of the constructor.
            dest.writeValue(clicks);
            dest.writeValue(clicks2);
        }
    }

    /**
     * One id/type pair with an enable switch and an integer line count; the boxed-field and
     * read-equals-write-order rules match its sibling classes.
     */
    public static class LinesConfig implements Parcelable {

        @Expose @SerializedName("enable")
        private Boolean enable;
        @Expose @SerializedName("id")
        private String id;
        @Expose @SerializedName("type")
        private String type;
        @Expose @SerializedName("lines")
        private Integer lines;

        /**
         * Order enable, id, type, lines must stay identical to writeToParcel, since readValue and
         * readString consume differently shaped data.
         */
        protected LinesConfig(Parcel in) {
            enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            id = in.readString();
            type = in.readString();
            lines = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public LinesConfig(Boolean enable, String id, String type, Integer lines) {
            this.enable = enable;
            this.id = id;
            this.type = type;
            this.lines = lines;
        }

        public static final Creator<LinesConfig> CREATOR = new Creator<LinesConfig>() {
            @Override
            public LinesConfig createFromParcel(Parcel in) {
                return new LinesConfig(in);
            }

            @Override
            public LinesConfig[] newArray(int size) {
                return new LinesConfig[size];
            }
        };

        public Boolean getEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public Integer getLines() {
            return lines;
        }

        public String getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(enable);
            dest.writeString(id);
            dest.writeString(type);
            dest.writeValue(lines);
        }
    }

    /**
     * One id/type pair behind two switches, enable and mandatory, both null when absent from the
     * JSON.
     */
    public static class SlotConfig implements Parcelable {

        @Expose @SerializedName("enable")
        private Boolean enable;
        @Expose @SerializedName("mandatory")
        private Boolean mandatory;
        @Expose @SerializedName("id")
        private String id;
        @Expose @SerializedName("type")
        private String type;

        /**
         * Both Booleans are read before the two strings, mirroring writeToParcel; a new field
         * needs the same position in both methods.
         */
        protected SlotConfig(Parcel in) {
            enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
            id = in.readString();
            type = in.readString();
        }

        public SlotConfig(Boolean enable, Boolean mandatory, String id, String type) {
            this.enable = enable;
            this.mandatory = mandatory;
            this.id = id;
            this.type = type;
        }

        public static final Creator<SlotConfig> CREATOR = new Creator<SlotConfig>() {
            @Override
            public SlotConfig createFromParcel(Parcel in) {
                return new SlotConfig(in);
            }

            @Override
            public SlotConfig[] newArray(int size) {
                return new SlotConfig[size];
            }
        };

        public Boolean getEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public Boolean getMandatory() {
            return mandatory;
        }

        public String getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(enable);
            dest.writeValue(mandatory);
            dest.writeString(id);
            dest.writeString(type);
        }
    }

    /**
     * Two id/type pairs behind a single enable switch.
     */
    public static class PairConfig implements Parcelable {

        @Expose @SerializedName("enable")
        private Boolean enable;
        @Expose @SerializedName("id")
        private String id;
        @Expose @SerializedName("type")
        private String type;
        @Expose @SerializedName("id2")
        private String id2;
        @Expose @SerializedName("type2")
        private String type2;

        /**
         * Reads id, type, id2, type2 in that order, which is also the order of the constructor
         * arguments and of writeToParcel.
         */
        protected PairConfig(Parcel in) {
            enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            id = in.readString();
            type = in.readString();
            id2 = in.readString();
            type2 = in.readString();
        }

        public PairConfig(Boolean enable, String id, String type, String id2, String type2) {
            this.enable = enable;
            this.id = id;
            this.type = type;
            this.id2 = id2;
            this.type2 = type2;
        }

        public static final Creator<PairConfig> CREATOR = new Creator<PairConfig>() {
            @Override
            public PairConfig createFromParcel(Parcel in) {
                return new PairConfig(in);
            }

            @Override
            public PairConfig[] newArray(int size) {
                return new PairConfig[size];
            }
        };

        public Boolean getEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public String getId2() {
            return id2;
        }

        public String getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getType2() {
            return type2;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(enable);
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(id2);
            dest.writeString(type2);
        }
    }

    /**
     * Groups the four slot settings under short JSON keys: ban is a PairConfig, rew a SlotConfig,
     * nat a LinesConfig and int a ClickSettings. Each is null when its key is absent.
     */
    public static class Placements implements Parcelable {

        @Expose @SerializedName("ban")
        private PairConfig banner;
        @Expose @SerializedName("rew")
        private SlotConfig reward;
        @Expose @SerializedName("nat")
        private LinesConfig nativeAd;
        @Expose @SerializedName("int")
        private ClickSettings interstitial;

        /**
         * Each nested object is read with its own class's loader so the class name stored in the
         * parcel resolves. The order banner, reward, nativeAd, interstitial matches writeToParcel.
         */
        protected Placements(Parcel in) {
            banner = in.readParcelable(PairConfig.class.getClassLoader());
            reward = in.readParcelable(SlotConfig.class.getClassLoader());
            nativeAd = in.readParcelable(LinesConfig.class.getClassLoader());
            interstitial = in.readParcelable(ClickSettings.class.getClassLoader());
        }

        public Placements(PairConfig banner, SlotConfig reward, LinesConfig nativeAd, ClickSettings interstitial) {
            this.banner = banner;
            this.reward = reward;
            this.nativeAd = nativeAd;
            this.interstitial = interstitial;
        }

        public static final Creator<Placements> CREATOR = new Creator<Placements>() {
            @Override
            public Placements createFromParcel(Parcel in) {
                return new Placements(in);
            }

            @Override
            public Placements[] newArray(int size) {
                return new Placements[size];
            }
        };

        public PairConfig getBanner() {
            return banner;
        }

        public ClickSettings getInterstitial() {
            return interstitial;
        }

        public LinesConfig getNativeAd() {
            return nativeAd;
        }

        public SlotConfig getReward() {
            return reward;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores each nested object's class name before its fields, which is
            // what readParcelable in the constructor uses to pick the right CREATOR.
            dest.writeParcelable(banner, flags);
            dest.writeParcelable(reward, flags);
            dest.writeParcelable(nativeAd, flags);
            dest.writeParcelable(interstitial, flags);
        }
    }

    /**
     * Three Boolean switches (account, code, play) and two strings (accountSaved, codex) taken
     * from the login key.
     */
    public static class LoginConfig implements Parcelable {

        @Expose @SerializedName("account")
        private Boolean account;
        @Expose @SerializedName("accountSaved")
        private String accountSaved;
        @Expose @SerializedName("code")
        private Boolean code;
        @Expose @SerializedName("codex")
        private String codex;
        @Expose @SerializedName("play")
        private Boolean play;

        public LoginConfig() {
        }

        /**
         * Alternates Boolean, String, Boolean, String, Boolean; a misordered edit here shifts
         * every later field onto the wrong bytes.
         */
        protected LoginConfig(Parcel in) {
            account = (Boolean) in.readValue(Boolean.class.getClassLoader());
            accountSaved = in.readString();
            code = (Boolean) in.readValue(Boolean.class.getClassLoader());
            codex = in.readString();
            play = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public static final Creator<LoginConfig> CREATOR = new Creator<LoginConfig>() {
            @Override
            public LoginConfig createFromParcel(Parcel in) {
                return new LoginConfig(in);
            }

            @Override
            public LoginConfig[] newArray(int size) {
                return new LoginConfig[size];
            }
        };

        public Boolean getAccount() {
            return account;
        }

        public String getAccountSaved() {
            return accountSaved;
        }

        public Boolean getCode() {
            return code;
        }

        public String getCodex() {
            return codex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(account);
            dest.writeString(accountSaved);
            dest.writeValue(code);
            dest.writeString(codex);
            dest.writeValue(play);
        }
    }

    /**
     * Name and url pair with public fields, so callers read them directly instead of through
     * getters.
     */
    public static class LinkItem implements Parcelable {

        @Expose @SerializedName("name")
        public String name;
        @Expose @SerializedName("url")
        public String url;

        public LinkItem() {
        }

        /**
         * name is read before url, matching writeToParcel.
         */
        protected LinkItem(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        public static final Creator<LinkItem> CREATOR = new Creator<LinkItem>() {
            @Override
            public LinkItem createFromParcel(Parcel in) {
                return new LinkItem(in);
            }

            @Override
            public LinkItem[] newArray(int size) {
                return new LinkItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }
    }

    /**
     * Module branch holding a list of report strings, a list of LinkItem, the login switches and
     * the Placements group.
     */
    public static class ModuleConfig implements Parcelable {

        /**
         * Starts null and stays null when the JSON omits report; writeStringList and
         * createStringArrayList carry a null list through the parcel as null.
         */
        @Expose @SerializedName("report")
        private List<String> report = null;
        @Expose @SerializedName("social")
        private List<LinkItem> social;
        @Expose @SerializedName("login")
        private LoginConfig login;
        @Expose @SerializedName("manager")
        private Placements manager;

        public ModuleConfig() {
        }

        /**
         * Rebuilds the lists first. report uses createStringArrayList, and social uses
         * createTypedArrayList with LinkItem.CREATOR, because typed lists are written without
         * class names. The two nested Parcelables follow.
         */
        protected ModuleConfig(Parcel in) {
            report = in.createStringArrayList();
            social = in.createTypedArrayList(LinkItem.CREATOR);
            login = in.readParcelable(LoginConfig.class.getClassLoader());
            manager = in.readParcelable(Placements.class.getClassLoader());
        }

        public static final Creator<ModuleConfig> CREATOR = new Creator<ModuleConfig>() {
            @Override
            public ModuleConfig createFromParcel(Parcel in) {
                return new ModuleConfig(in);
            }

            @Override
            public ModuleConfig[] newArray(int size) {
                return new ModuleConfig[size];
            }
        };

        public List<String> getReport() {
            return report;
        }

        public LoginConfig getLogin() {
            return login;
        }

        public Placements getManager() {
            return manager;
        }

        public List<LinkItem> getSocial() {
            return social;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each LinkItem without its class name, which is why the
            // constructor must name LinkItem.CREATOR explicitly.
            dest.writeStringList(report);
            dest.writeTypedList(social);
            dest.writeParcelable(login, flags);
            dest.writeParcelable(manager, flags);
        }
    }

    /**
     * One entry with display text (title, subtitle, labels, icon, image), two action strings, a
     * list of changes, switches for enable, cancelable and isApp, a version number and a type
     * string that getLevel maps to a number.
     */
    public static class UpdateInfo implements Parcelable {

        /**
         * Starts null; stays null when the JSON has no changes key or when a null list was
         * parceled.
         */
        @Expose @SerializedName("changes")
        private List<String> changes = null;
        @Expose @SerializedName("type")
        private String type;
        @Expose @SerializedName("action")
        private String action;
        @Expose @SerializedName("label")
        private String label;
        @Expose @SerializedName("isApp")
        private Boolean isApp;
        @Expose @SerializedName("action2")
        private String action2;
        @Expose @SerializedName("label2")
        private String label2;
        @Expose @SerializedName("icon")
        private String icon;
        @Expose @SerializedName("image")
        private String image;
        @Expose @SerializedName("subtitle")
        private String subtitle;
        @Expose @SerializedName("title")
        private String title;
        @Expose @SerializedName("enable")
        private Boolean enable;
        @Expose @SerializedName("cancelable")
        private Boolean cancelable;
        @Expose @SerializedName("version")
        private Integer version;

        public UpdateInfo() {
        }

        /**
         * Parcel order here (type first, changes ninth) differs from the field declaration order;
         * only its match with writeToParcel matters.
         */
        protected UpdateInfo(Parcel in) {
            type = in.readString();
            action = in.readString();
            label = in.readString();
            isApp = (Boolean) in.readValue(Boolean.class.getClassLoader());
            action2 = in.readString();
            label2 = in.readString();
            icon = in.readString();
            image = in.readString();
            changes = in.createStringArrayList();
            subtitle = in.readString();
            title = in.readString();
            enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            cancelable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            version = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
            @Override
            public UpdateInfo createFromParcel(Parcel in) {
                return new UpdateInfo(in);
            }

            @Override
            public UpdateInfo[] newArray(int size) {
                return new UpdateInfo[size];
            }
        };

        public String getAction() {
            return action;
        }

        public String getAction2() {
            return action2;
        }

        public Boolean getCancelable() {
            return cancelable;
        }

        public List<String> getChanges() {
            return changes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Appends a newline after every entry, so ["Fixed crash", "New icon"] gives "Fixed
         * crash\nNew icon\n" and an empty list gives "". changes must be non-null, since the loop
         * iterates it directly.
         */
        public String getChangesText() {
            StringBuilder out = new StringBuilder();
            for (String o : getChanges()) {
                out.append(o);
                out.append("\n");
            }
            return out.toString();
        }

        public Boolean getEnable() {
            return enable;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Removes plain spaces (not tabs) from title and subtitle, joins them, lowercases the
         * result with the default locale and passes it to TextHelper.stripAccents. For example,
         * "My App" and "Pro Max" give "myapppromax" before that call. Both fields must be
         * non-null.
         */
        public String getLookupKey() {
            return TextHelper.stripAccents((title.replaceAll(" ", "") + subtitle.replaceAll(" ", "")).toLowerCase());
        }

        public String getImage() {
            return image;
        }

        public Boolean getIsApp() {
            return isApp;
        }

        public String getLabel() {
            return label;
        }

        public String getLabel2() {
            return label2;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns 0 to 3. A first letter i, s, w or e in any case rewrites the type field itself
         * to "0" to "3" before the switch. So "Warning" becomes "2" and returns 2, and the stored
         * type stays "2" for later calls and for writeToParcel. type must be non-null.
         */
        public Integer getLevel() {
            // Normalize the type by its first letter before mapping it to a level
            if (type.toLowerCase().startsWith("i")) {
                type = "0";
            }
            if (type.toLowerCase().startsWith("s")) {
                type = "1";
            }
            if (type.toLowerCase().startsWith("w")) {
                type = "2";
            }
            if (type.toLowerCase().startsWith("e")) {
                type = "3";
            }
            // Once rewritten, type is one digit and no later startsWith check can match it again.
            // default shares the first group, so an unmatched value such as "" or "notice" returns
            // 0.
            switch (type) {
                case "0":
                case "INFO":
                default:
                    return 0;
                case "1":
                case "SUCCESS":
                    return 1;
                case "2":
                case "WARNING":
                    return 2;
                case "3":
                case "ERROR":
                    return 3;
            }
        }

        public Integer getVersion() {
            return version;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the parcel layout the protected constructor reads back,
            // with changes written as a string list between image and subtitle.
            dest.writeString(type);
            dest.writeString(action);
            dest.writeString(label);
            dest.writeValue(isApp);
            dest.writeString(action2);
            dest.writeString(label2);
            dest.writeString(icon);
            dest.writeString(image);
            dest.writeStringList(changes);
            dest.writeString(subtitle);
            dest.writeString(title);
            dest.writeValue(enable);
            dest.writeValue(cancelable);
            dest.writeValue(version);
        }
    }

    /**
     * Update branch: three UpdateInfo entries under update, update_plug and update_test, plus a
     * list of tips that are also UpdateInfo.
     */
    public static class UpdateConfig implements Parcelable {

        @Expose @SerializedName("update")
        private UpdateInfo update;
        @Expose @SerializedName("update_plug")
        private UpdateInfo updatePlug;
        @Expose @SerializedName("update_test")
        private UpdateInfo updateTest;
        @Expose @SerializedName("tips")
        private List<UpdateInfo> tips;

        public UpdateConfig() {
        }

        /**
         * The three single entries are read as Parcelables carrying class names, while tips is
         * read as a typed list through UpdateInfo.CREATOR. This matches writeParcelable and
         * writeTypedList in writeToParcel.
         */
        protected UpdateConfig(Parcel in) {
            update = in.readParcelable(UpdateInfo.class.getClassLoader());
            updatePlug = in.readParcelable(UpdateInfo.class.getClassLoader());
            updateTest = in.readParcelable(UpdateInfo.class.getClassLoader());
            tips = in.createTypedArrayList(UpdateInfo.CREATOR);
        }

        public static final Creator<UpdateConfig> CREATOR = new Creator<UpdateConfig>() {
            @Override
            public UpdateConfig createFromParcel(Parcel in) {
                return new UpdateConfig(in);
            }

            @Override
            public UpdateConfig[] newArray(int size) {
                return new UpdateConfig[size];
            }
        };

        public List<UpdateInfo> getTips() {
            return tips;
        }

        public UpdateInfo getUpdate() {
            return update;
        }

        public UpdateInfo getUpdatePlug() {
            return updatePlug;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(update, flags);
            dest.writeParcelable(updatePlug, flags);
            dest.writeParcelable(updateTest, flags);
            // tips is written last, so a new field must take the same position here and after
            // createTypedArrayList in the constructor.
            dest.writeTypedList(tips);
        }
    }

}
