/*
 * Request type strings for starting and ending a label connection.
 */
package cs.request;

public interface DesignerRequestConstants {
    String REQ_LABEL_CONNECT_START = "label connect start";
    String REQ_LABEL_CONNECT_END = "label connect end";

}
