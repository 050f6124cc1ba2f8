/*
 * Holds one notice record as a plain mutable bean: an integer id, a message id, the content text
 * and a needShown flag kept as a string, with getters, setters and a toString for logging.
 */
package com.sdk.inner.utils.data;

public class NoticeDomain {

    private int id;

    private String messageId;

    private String content;

    /*是否需要显示，默认为 1*/
    private String needShown = "1";

    public NoticeDomain(){};

    /**
     * The three-argument constructor leaves id at 0 and replaces the default "1" of needShown with
     * whatever is passed, including null.
     */
    public NoticeDomain(String messageId, String content, String isNeedShown) {
        this.messageId = messageId;
        this.content = content;
        this.needShown = isNeedShown;
    }


    public String getNeedShown() {
        return needShown;
    }


    public void setNeedShown(String needShown) {
        this.needShown = needShown;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public String getMessageId() {
        return messageId;
    }


    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public String toString() {
        return "NoticeDomain{" +
                "id=" + id +
                ", messageID='" + messageId + '\'' +
                ", content='" + content + '\'' +
                ", isNeedShown='" + needShown + '\'' +
                '}';
    }


}
