package cn.nortetia.main.event;

public class TxChatFaceCheckPunishEvent {
}
