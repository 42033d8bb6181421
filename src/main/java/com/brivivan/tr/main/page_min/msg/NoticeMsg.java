/*
 * Content of user/message/getUnreadMessageNumber, polled by PublicHttp and posted as
 * EventCode.PUB_HTTP_MSG: the total of unread messages, shown as a badge by MsgClass.
 */
package com.brivivan.tr.main.page_min.msg;

public class NoticeMsg {
    public int total;
}
