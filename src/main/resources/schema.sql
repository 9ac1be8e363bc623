-- Tables the notifier reads (templates) and writes (messages for the sending agent), MariaDB.

CREATE TABLE IF NOT EXISTS kakao_template (
    template_grp_cd VARCHAR(50) NOT NULL PRIMARY KEY,
    template_cd VARCHAR(50) NOT NULL,
    msg_type VARCHAR(4) NOT NULL,
    content TEXT NOT NULL
);

CREATE TABLE IF NOT EXISTS kakao_template_button (
    template_grp_cd VARCHAR(50) NOT NULL,
    seq INT NOT NULL,
    name VARCHAR(50) NOT NULL,
    type VARCHAR(2) NOT NULL,
    mobile_url VARCHAR(500),
    pc_url VARCHAR(500),
    scheme_android VARCHAR(500),
    scheme_ios VARCHAR(500),
    PRIMARY KEY (template_grp_cd, seq)
);

-- Content of more than 444 characters goes to long_content instead of content.
CREATE TABLE IF NOT EXISTS kakao_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    profile_key VARCHAR(100),
    mt_pr INT,
    template_cd VARCHAR(50),
    msg_type VARCHAR(4),
    content VARCHAR(444),
    long_content TEXT,
    recipient_num VARCHAR(20),
    callback_num VARCHAR(20),
    kko_btn_type VARCHAR(1),
    kko_btn_info TEXT,
    fail_call_back_url VARCHAR(500),
    service_channel VARCHAR(3),
    sms_content_with_batch TEXT,
    sms_tran_type_with_batch INT,
    action_manager_no VARCHAR(20),
    on_server_type VARCHAR(10),
    request_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS sms_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    recipient_num VARCHAR(20),
    callback_num VARCHAR(20),
    tran_msg TEXT,
    tran_etc4 VARCHAR(20),
    request_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mms_content (
    mms_seq BIGINT NOT NULL PRIMARY KEY,
    mms_subject VARCHAR(200),
    mms_body TEXT
);

CREATE SEQUENCE IF NOT EXISTS mms_seq;
