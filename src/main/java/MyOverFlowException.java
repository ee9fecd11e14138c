/**
 * yの値がfloatの範囲を超えたときに投げる例外
 */
class MyOverFlowException extends Exception {
}
