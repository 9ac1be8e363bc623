/*
 * Checks that CommonUtil.getCurrentYearMonth returns the current year and month as the yyyyMM text
 * java.time produces.
 */
package com.soldelor.utils.notifier.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class CommonUtilTest {

    @Test
    void currentYearMonth() {
        assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM")), CommonUtil.getCurrentYearMonth());
    }
}
