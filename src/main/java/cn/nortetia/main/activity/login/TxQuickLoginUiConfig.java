/*
 * An empty class that holds no state and defines no behavior.
 */
package cn.nortetia.main.activity.login;

public class TxQuickLoginUiConfig {
}
