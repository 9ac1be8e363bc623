/*
 * Tests KakaoTalkTransferFormatUtils on two jobs: rendering a button list as caret text, JSON or
 * XML, and filling #{name} variables from a map or an array.
 */
package com.soldelor.utils.notifier.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class KakaoTalkTransferFormatUtilsTest {

    /**
     * WL buttons carry the two URLs and every other type carries the two app schemes, so one
     * helper builds all three kinds.
     */
    private static ButtonInfo button(String name, String type, String first, String second) {
        ButtonInfo button = new ButtonInfo();
        button.setName(name);
        button.setType(type);
        if ("WL".equals(type)) {
            button.setMobileUrl(first);
            button.setPcUrl(second);
        } else {
            button.setSchemeAndroid(first);
            button.setSchemeIos(second);
        }
        return button;
    }

    @Test
    void rendersButtonsInTheThreeFormats() {
        List<ButtonInfo> buttons = List.of(button("Go", "WL", "m", "p"), button("App", "AL", "a", "i"), button("Key", "BK", null, null));

        // Fields are joined by ^ and buttons by |. Null fields are dropped, so the BK button
        // renders as just "Key^BK".
        assertEquals("Go^WL^m^p|App^AL^a^i|Key^BK",
                KakaoTalkTransferFormatUtils.convertButtonConstructorTypeFormat(buttons, BtnConstructorType.FORMAT_STRING));
        // JSON uses the @SerializedName keys and leaves out null fields.
        assertEquals("{\"button\":[{\"name\":\"Go\",\"type\":\"WL\",\"mobile_url\":\"m\",\"pc_url\":\"p\"},"
                + "{\"name\":\"App\",\"type\":\"AL\",\"scheme_android\":\"a\",\"scheme_ios\":\"i\"},{\"name\":\"Key\",\"type\":\"BK\"}]}",
                KakaoTalkTransferFormatUtils.convertButtonConstructorTypeFormat(buttons, BtnConstructorType.JSON));
        assertEquals("<?xml version=\"1.0\"?><button_info>"
                + "<button><name>Go</name><type>WL</type><mobile_url>m</mobile_url><pc_url>p</pc_url></button>"
                + "<button><name>App</name><type>AL</type><scheme_android>a</scheme_android><scheme_ios>i</scheme_ios></button>"
                + "<button><name>Key</name><type>BK</type></button></button_info>",
                KakaoTalkTransferFormatUtils.convertButtonConstructorTypeFormat(buttons, BtnConstructorType.XML));
        // Escaping turns & into &amp;. A WL button writes both URL tags even when pcUrl is null,
        // while the BK button above writes neither scheme nor URL tags.
        assertEquals("<?xml version=\"1.0\"?><button_info>"
                + "<button><name>Go</name><type>WL</type><mobile_url>m?a=1&amp;b=2</mobile_url><pc_url></pc_url></button></button_info>",
                KakaoTalkTransferFormatUtils.convertButtonConstructorTypeFormat(List.of(button("Go", "WL", "m?a=1&b=2", null)), BtnConstructorType.XML));
    }

    @Test
    void variableRules() {
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> KakaoTalkTransferFormatUtils.convertVariableToDataByMap(Map.of("y", "1"), "#{x}"));
        // With the two-argument map form, a variable missing from the map throws
        // NullPointerException naming the variable.
        assertEquals("Variable mapping key is null : x", missing.getMessage());
        // Passing true instead replaces a missing variable with nothing, which leaves both spaces
        // that surrounded it.
        assertEquals("a  b", KakaoTalkTransferFormatUtils.convertVariableToDataByMap(null, "a #{x} b", true));
        // "$1" is inserted literally, not as a regex group reference, and a variable beyond the
        // array's length stays unfilled.
        assertEquals("$1 and #{b}", KakaoTalkTransferFormatUtils.convertVariableToDataByArray(new String[] {"$1"}, "#{a} and #{b}"));
    }
}
