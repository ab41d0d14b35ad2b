/*
 * Holds the payload types that the other files post through the EventBus, which picks subscribers
 * by an event's class, so many classes here share one field shape and differ only in type. Each
 * nested class is a static holder of public fields that its constructor fills once. NicknameEvent
 * is the only one whose constructor does any work: it replaces an empty nickname with an
 * empty-string default. UserInfoManager and JiFenResultCallback post UserInfoEvent, AccountEvent
 * and ResultMessageEvent, and subscribers read the fields directly, with no getters or checks.
 */
package com.tallalia.webview.common;

import android.graphics.Bitmap;

import com.tallalia.webview.bean.AdvBean;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * The outer class is itself an event carrying a numeric code and a message. It has the same shape
 * as CodeMessageEvent but is a distinct type, so subscribers of one do not receive the other.
 */
public class EventMessages {
    public int code;
    public String message;

    public EventMessages(int code, String message) {
        this.code = code;
        this.message = message;
    }
    /**
     * Carries no data; posting it is the whole signal, since subscribers match on the class alone.
     */
    public static class ResetEvent {


    }

    /**
     * Posted in two forms. JiFenResultCallback sends scores 0, addScore set to the points just
     * earned and a null interaction. UserInfoManager sends the full profile with addScore 0, so a
     * subscriber can tell a score gain from a profile refresh by addScore.
     */
    public static class UserInfoEvent{

        /**
         * Total points from the user base info; it is 0 in the score-gain form.
         */
        public int scores;
        /**
         * Points gained by one committed behaviour; for example, a reply with score 5 yields
         * addScore 5 and scores 0.
         */
        public int addScore;
        public int inviteNum;
        public AccountBaseInfo.InteractionEntity interaction;
        public String nickName;
        public String address;
        public String faceUrl;
        /**
         * Leaves nickName, address and faceUrl null, so subscribers must not rely on them in this
         * form.
         */
        public UserInfoEvent(int scores, int addScore, int inviteNum,AccountBaseInfo.InteractionEntity interaction) {
            this.scores = scores;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
        }
        /**
         * After audit handling in UserInfoManager, nickName and faceUrl may hold the pending
         * audited values instead of the approved ones.
         */
        public UserInfoEvent(int scores, int addScore, int inviteNum,AccountBaseInfo.InteractionEntity interaction, String nickName, String address, String faceUrl) {
            this.scores = scores;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            this.interaction = interaction;
            this.nickName = nickName;
            this.address = address;
            this.faceUrl = faceUrl;
        }
    }

    /**
     * ActionEvent, SwitchEvent, ToggleEvent, FlagEvent, ResponseEvent and the other single-boolean
     * classes are kept separate so each one reaches only its own subscribers.
     */
    public static class ActionEvent{
        public boolean flag;
        public ActionEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class SwitchEvent{
        public boolean flag;

        public SwitchEvent(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * flag, text and otherFlag are positional, and only the poster and subscriber fix their
     * meaning; StateEvent and NoticeEvent follow the same pattern.
     */
    public static class ChangeEvent{
        public boolean flag;
        public String text;
        public boolean otherFlag;

        public ChangeEvent(boolean flag, String text, boolean otherFlag) {
            this.flag = flag;
            this.text = text;
            this.otherFlag = otherFlag;
        }
    }

    public static class ImageEvent{
        public String text;
        public boolean flag;
        /**
         * Stored by reference, not copied, so the poster must not recycle the bitmap while
         * subscribers may still draw it.
         */
        public Bitmap bitmap;
        public ImageEvent(String text, boolean flag, Bitmap bitmap) {
            this.text = text;
            this.flag = flag;
            this.bitmap = bitmap;
        }
    }

    public static class TextContentEvent{
        public String text;
        public TextContentEvent(String text) {
            this.text = text;
        }
    }

    public static class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    /**
     * Fields are stored as given, with no null checks; the same holds for the other text tuples in
     * this class.
     */
    public static class PairTextEvent {
        public String first;
        public String second;

        public PairTextEvent(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class IndexTextEvent {
        public int index;
        public String text;

        public IndexTextEvent(int index, String text) {
            this.index = index;
            this.text = text;
        }
    }

    /**
     * first and second have no fixed meaning here; IntTripleEvent is the same idea with a third
     * value.
     */
    public static class IntPairEvent {
        public int first;
        public int second;

        public IntPairEvent(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class FiveTextEvent {
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;

        public FiveTextEvent(String first, String second, String third, String fourth, String fifth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
        }

    }

    public static class FourTextEvent {
        public String first;
        public String second;
        public String third;
        public String fourth;

        public FourTextEvent(String first, String second, String third, String fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

    }

    public static class ToggleEvent {
        public boolean flag;

        public ToggleEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class FlagEvent {
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class EnabledEvent {
        public boolean enabled;

        public EnabledEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class NicknameEvent {
        /**
         * Defaults to the empty string, so name is never null when the given nickname is empty.
         * For example, NicknameEvent("", url) keeps name as "" and icon as url.
         */
        public String name = "";
        public String icon;

        public NicknameEvent(String nickname, String icon) {
            // Only a non-empty nickname replaces the default; icon is stored even when null.
            if (!StringUtils.isEmpty(nickname)) {
                this.name = nickname;
            }
            this.icon = icon;
        }
    }

    public static class OptionEvent {
        public boolean flag;
        public String text;

        public OptionEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

    }

    public static class ChoiceEvent {
        public boolean flag;
        public String text;

        public ChoiceEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

    }

    public static class FlagTextEvent {
        public boolean flag;
        public String text;

        public FlagTextEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class CheckedTextEvent {
        public boolean flag;
        public String text;

        public CheckedTextEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class ItemEvent {
        public boolean flag;
        public String text;
        public int count;

        public ItemEvent(boolean flag, String text, int count) {
            this.flag = flag;
            this.text = text;
            this.count = count;
        }
    }

    public static class StatusCountEvent {
        public boolean flag;
        public String text;
        public int count;

        public StatusCountEvent(boolean flag, String text, int count) {
            this.flag = flag;
            this.text = text;
            this.count = count;
        }
    }

    public static class SuccessMessageEvent {
        public boolean flag;
        public String text;

        public SuccessMessageEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    /**
     * enabled and flag are two independent booleans, and count travels with them unchanged.
     */
    public static class FlagCountEvent {
        public boolean enabled;
        public boolean flag;
        public int count;

        public FlagCountEvent(boolean enabled, boolean flag, int count) {
            this.enabled = enabled;
            this.flag = flag;
            this.count = count;
        }
    }

    public static class NoticeEvent {
        public boolean flag;
        public String message;
        public boolean otherFlag;

        public NoticeEvent(boolean flag, String message, boolean otherFlag) {
            this.flag = flag;
            this.message = message;
            this.otherFlag = otherFlag;
        }
    }

    public static class LoggedInEvent {
        public boolean loggedIn;

        public LoggedInEvent(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    public static class IntTripleEvent {
        public int first;
        public int second;
        public int third;

        public IntTripleEvent(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static class CountTextEvent {
        public int count;
        public String text;

        public CountTextEvent(int count, String text) {
            this.count = count;
            this.text = text;
        }
    }

    public static class ToggleMessageEvent {
        public boolean flag;
        public String message;

        public ToggleMessageEvent(boolean flag, String message) {
            this.flag = flag;
            this.message = message;
        }
    }

    /**
     * Text, a flag and two ints arrive together, so a subscriber gets them in one delivery.
     */
    public static class MediaEvent {
        public String text;
        public boolean flag;
        public int first;
        public int second;

        public MediaEvent(String text, boolean flag, int first, int second) {
            this.text = text;
            this.flag = flag;
            this.first = first;
            this.second = second;
        }
    }

    public static class ActiveEvent {
        public boolean active;

        public ActiveEvent(boolean active) {
            this.active = active;
        }
    }

    public static class ResponseEvent {
        public boolean flag;

        public ResponseEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class StateEvent {
        public boolean flag;
        public String text;
        public boolean otherFlag;

        public StateEvent(boolean flag, String text, boolean otherFlag) {
            this.flag = flag;
            this.text = text;
            this.otherFlag = otherFlag;
        }
    }

    /**
     * Like ResetEvent, a type-only signal with no fields.
     */
    public static class EmptyEvent {

    }

    /**
     * Same shape as the outer EventMessages class but a separate type, so it has separate
     * subscribers.
     */
    public static class CodeMessageEvent {
        public int code;
        public String message;

        public CodeMessageEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class UrlEvent {
        public String url;

        public UrlEvent(String url) {
            this.url = url;
        }
    }

    /**
     * type is a third free-form string next to the code and message; nothing here restricts its
     * values.
     */
    public static class CodeTextsEvent {
        public int code;
        public String message;
        public String type;
        public CodeTextsEvent(int code, String message, String type) {
            this.code = code;
            this.message = message;
            this.type = type;
        }
    }

    public static class TextFlagEvent {
        public String text;
        public boolean flag;

        public TextFlagEvent(String text, boolean flag) {
            this.text = text;
            this.flag = flag;
        }
    }

    public static class TitleEvent {
        public String text;

        public TitleEvent(String text) {
            this.text = text;
        }
    }

    public static class ResultTextEvent {
        public boolean flag;
        public String text;

        public ResultTextEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    /**
     * UserInfoManager posts this with a null account when the user info response cannot be parsed,
     * so subscribers must handle null.
     */
    public static class AccountEvent {
        public Account account;

        public AccountEvent(Account account) {
            this.account = account;
        }
    }

    /**
     * loadUserInfo posts this with flag false and the request's error text when fetching user info
     * fails.
     */
    public static class ResultMessageEvent {
        public boolean flag;
        public String text;

        public ResultMessageEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }
    public static class StatusTextEvent {
        public boolean flag;
        public String text;
        public String extra;

        public StatusTextEvent(boolean flag, String text, String extra) {
            this.flag = flag;
            this.text = text;
            this.extra = extra;
        }
    }

    public static class VideoDetailEvent {
        public String first;
        public String second;
        public String third;
        /**
         * Both lists are kept by reference as passed, and a null list stays null.
         */
        public List<VideoDetailResponse.RelatedEntity> relatedEntityList;
        public List<AdvBean> advBeanList;
        public String url;
        public String image;

        public VideoDetailEvent(String first, String second, String third, List<VideoDetailResponse.RelatedEntity> relatedEntityList, List<AdvBean> advBeanList, String url, String image) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.relatedEntityList = relatedEntityList;
            this.advBeanList = advBeanList;
            this.url = url;
            this.image = image;
        }
    }

    public static class ResultTextPairEvent {
        public boolean flag;
        public String text;
        public String extra;
        /**
         * Leaves extra null; use the three-argument form when the extra string is needed.
         */
        public ResultTextPairEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

        public ResultTextPairEvent(boolean flag, String text, String extra) {
            this.flag = flag;
            this.text = text;
            this.extra = extra;
        }
    }

    /** A subscription changed from the all-columns screen: success, and the column id as text. */
    public static class FlagMessageEvent {
        public boolean success;
        public String message;

        public FlagMessageEvent(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /** The "load images on the mobile network" switch changed: lists reload. */
    public static class NetImageSwitchEvent {
    }
}
