/*
 * Exercises the KakaoTalk notifier against a real database. Each test starts from an empty
 * kakao_message table and one fixed template group with two buttons, sends through one of the send
 * overloads, and compares the stored rows as pipe-joined strings. The expected rows show how enums
 * are stored as codes, how long text moves to a separate column, and how template variables and
 * button links get filled in.
 */
package com.soldelor.utils.notifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelor.utils.notifier.domain.KakaoTalkMessage;
import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;
import com.soldelor.utils.notifier.exception.KakaoTalkMsgConstructorFailException;
import com.soldelor.utils.notifier.services.KakaoTalkMessageService;
import com.soldelor.utils.notifier.services.KakaoTalkTemplatService;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;
import com.soldelor.utils.notifier.typehandlers.MsgType;
import com.soldelor.utils.notifier.typehandlers.ServerType;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KakaoTalkNotifierTest extends DatabaseTest {

    /**
     * The deletes and inserts in setUp touch only this group code, so template rows of other
     * groups in the shared database stay as they are.
     */
    private static final String GROUP_CODE = "TEST_ORDER";
    private static final String CONTENT = "Hi #{name}, order #{orderNo} is ready";
    /**
     * Columns read back by the two variable-filling tests; there kko_btn_info holds the buttons in
     * the caret-and-pipe form.
     */
    private static final String SENT = "SELECT recipient_num, content, kko_btn_info FROM kakao_message ORDER BY id";

    private KakaoTalkNotifier notifier;

    @BeforeEach
    void setUp() throws Exception {
        notifier = (KakaoTalkNotifier) factory.getNotifier(NotifierType.KAKAOTALK);
        execute("DELETE FROM kakao_message");
        execute("DELETE FROM kakao_template WHERE template_grp_cd = ?", GROUP_CODE);
        execute("DELETE FROM kakao_template_button WHERE template_grp_cd = ?", GROUP_CODE);
        // VALUES are positional, so these literals follow the table's column order: group,
        // template code, message type code, content. The button rows below follow the same rule
        // with seq, name, type, the two URLs and the two schemes.
        execute("INSERT INTO kakao_template VALUES (?, 'TPL001', '1008', ?)", GROUP_CODE, CONTENT);
        // Written out of seq order, so the reads must sort them.
        execute("INSERT INTO kakao_template_button VALUES (?, 2, 'App', 'AL', NULL, NULL, 'app://o/#{orderNo}', 'ios://o/#{orderNo}')", GROUP_CODE);
        execute("INSERT INTO kakao_template_button VALUES (?, 1, 'Track', 'WL', 'https://m.shop/o/#{orderNo}', 'https://shop/o/#{orderNo}', NULL, NULL)", GROUP_CODE);
    }

    /**
     * Builds a fully filled message around an in-memory template, so send can be checked field by
     * field without a template lookup.
     */
    private static KakaoTalkMessage message(String receiverNo, String content) {
        MessageTemplate template = new MessageTemplate();
        template.setTemplateCd("TPL001");
        template.setMsgType(MsgType.ALIM_TALK);
        template.setContent(content);
        return KakaoTalkMessage.Builder().setReceiverPhoneNum(receiverNo).setSenderPhoneNum("0212345678")
                .setMessageTemplate(template).setFailCallBackUrl("https://fail").setServiceChannel(ServiceAppType.BACKOFFICE)
                .setSmsContentWithBatch("fallback").setSmsTranTypeWithBatch(1).setKkoBtnType(BtnConstructorType.JSON)
                .setKkoBtnInfo("{}").setActionManagerNo("01099998888").setOnServerType(ServerType.PROD).build();
    }

    /**
     * Link data is keyed by button seq, matching the two seeded buttons. The values are wrapped in
     * HashMap because the declared type asks for HashMap values.
     */
    private static Map<Integer, HashMap<String, String>> links(String orderNo) {
        return Map.of(1, new HashMap<>(Map.of("orderNo", orderNo)), 2, new HashMap<>(Map.of("orderNo", orderNo)));
    }

    @Test
    void sendWritesEveryFieldAsItsCodeAndLongContentApart() throws Exception {
        KakaoTalkMessage message = message("01011112222", "short");
        // Only the first message gets a priority, so the second row shows mt_pr as null.
        message.setMtPr(2);
        notifier.send(message);
        // The 445-character text goes to long_content and leaves content null, while "short" stays
        // in content. The rows also show ALIM_TALK as 1008, JSON as 2, BACKOFFICE as BO and PROD
        // as PRODUCTION.
        notifier.send(message("01011112222", "x".repeat(445)));

        assertEquals(List.of(
                "YOUR_KAKAO_PROFILE_KEY|2|TPL001|1008|short|null|01011112222|0212345678|2|{}|https://fail|BO|fallback|1|01099998888|PRODUCTION",
                "YOUR_KAKAO_PROFILE_KEY|null|TPL001|1008|null|445|01011112222|0212345678|2|{}|https://fail|BO|fallback|1|01099998888|PRODUCTION"),
                rows("SELECT profile_key, mt_pr, template_cd, msg_type, content, CHAR_LENGTH(long_content), recipient_num, callback_num,"
                        + " kko_btn_type, kko_btn_info, fail_call_back_url, service_channel, sms_content_with_batch,"
                        + " sms_tran_type_with_batch, action_manager_no, on_server_type FROM kakao_message ORDER BY id"));
    }

    @Test
    void batchSendCommitsEveryChunkAndRefusesAnEmptyList() throws Exception {
        List<KakaoTalkMessage> messages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            messages.add(message("0101111000" + i, i == 4 ? "x".repeat(445) : "batch"));
        }
        // Five messages in chunks of two give chunks of 2, 2 and 1. All five rows appear in order,
        // and the last one has its 445 characters in long_content.
        new KakaoTalkMessageService(dataSource).createBatchMessages(messages, 2);

        assertEquals(List.of("01011110000|batch|null", "01011110001|batch|null", "01011110002|batch|null",
                "01011110003|batch|null", "01011110004|null|445"),
                rows("SELECT recipient_num, content, CHAR_LENGTH(long_content) FROM kakao_message ORDER BY id"));
        // An empty list is refused with a NullPointerException.
        assertThrows(NullPointerException.class, () -> notifier.batchSend(new ArrayList<>()));
    }

    @Test
    void sendByTemplateCodeWritesTheTemplateAndItsButtons() throws Exception {
        // With a null server type the row records STAGING. The content is stored with its #{...}
        // variables unfilled, and the buttons are written in seq order in the caret format with
        // kko_btn_type 1.
        notifier.send("01011112222", "0212345678", GROUP_CODE, "https://fail", ServiceAppType.FRONT, "01099998888", null);

        assertEquals(List.of("TPL001|1008|" + CONTENT + "|1|Track^WL^https://m.shop/o/#{orderNo}^https://shop/o/#{orderNo}"
                + "|App^AL^app://o/#{orderNo}^ios://o/#{orderNo}|FRT|STAGING"),
                rows("SELECT template_cd, msg_type, content, kko_btn_type, kko_btn_info, service_channel, on_server_type FROM kakao_message"));
        // A group code with no template row makes the message impossible to build, which surfaces
        // as KakaoTalkMsgConstructorFailException.
        assertThrows(KakaoTalkMsgConstructorFailException.class,
                () -> notifier.send("01011112222", "0212345678", "NO_SUCH", null, ServiceAppType.FRONT, null, null));
    }

    @Test
    void sendByTemplateToManyReceiversCarriesTheFallbackSms() throws Exception {
        // Writes one row per receiver, each carrying the same fallback SMS text and transfer type
        // 2.
        notifier.send(new String[] {"01011110001", "01011110002", "01011110003"}, "0212345678", GROUP_CODE,
                ServiceAppType.CALLCENTER, "fallback", 2, "01099998888", ServerType.PROD);

        assertEquals(List.of("01011110001|fallback|2", "01011110002|fallback|2", "01011110003|fallback|2"),
                rows("SELECT recipient_num, sms_content_with_batch, sms_tran_type_with_batch FROM kakao_message ORDER BY id"));
    }

    @Test
    void sendWithMapDataReplacesVariablesAndRefusesMissingReceiver() throws Exception {
        Map<String, String> contentDataMap = new HashMap<>(Map.of("name", "O'Neil", "orderNo", "A-1"));
        notifier.send("01011112222", "0212345678", GROUP_CODE, null, ServiceAppType.FRONT, contentDataMap, links("A-1"), null, null);

        // The apostrophe in O'Neil is stored doubled, and the button URLs get orderNo from the
        // seq-keyed link map.
        assertEquals(List.of("01011112222|Hi O''Neil, order A-1 is ready|Track^WL^https://m.shop/o/A-1^https://shop/o/A-1"
                + "|App^AL^app://o/A-1^ios://o/A-1"), rows(SENT));
        // An empty receiver number throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> notifier.send("", "0212345678", GROUP_CODE, null,
                ServiceAppType.FRONT, contentDataMap, links("A-1"), null, null));
    }

    @Test
    void sendWithArrayDataReplacesVariablesInOrder() throws Exception {
        // Array values fill the variables by position: the first goes to #{name}, the second to
        // #{orderNo}.
        notifier.send("01011112222", "0212345678", GROUP_CODE, null, ServiceAppType.FRONT, new String[] {"Kim", "B-2"},
                links("B-2"), null, null);

        assertEquals(List.of("01011112222|Hi Kim, order B-2 is ready|Track^WL^https://m.shop/o/B-2^https://shop/o/B-2"
                + "|App^AL^app://o/B-2^ios://o/B-2"), rows(SENT));
    }

    @Test
    void templateLookups() throws Exception {
        KakaoTalkTemplatService service = new KakaoTalkTemplatService(dataSource);
        MessageTemplate template = service.findTemplateByGroupCd(GROUP_CODE);

        assertEquals("TPL001|ALIM_TALK|" + CONTENT, template.getTemplateCd() + "|" + template.getMsgType() + "|" + template.getContent());
        // The notifier's lookup and the service's button query agree on order: seq 1 (Track) comes
        // before seq 2 (App).
        assertEquals(List.of(1, 2), notifier.getTemplateInfo(GROUP_CODE).getBtnInfos().stream().map(ButtonInfo::getSeq).toList());
        assertEquals(List.of("Track", "App"), service.selectButtonByTemplateCd(GROUP_CODE).stream().map(ButtonInfo::getName).toList());
        // An unknown group gives an empty button list but null from both template lookups.
        assertTrue(service.selectButtonByTemplateCd("NO_SUCH").isEmpty());
        assertNull(service.findTemplateByGroupCd("NO_SUCH"));
        assertNull(service.selectTemplateWithButton("NO_SUCH"));
    }
}
