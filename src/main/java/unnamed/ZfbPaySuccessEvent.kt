package unnamed

/** The Alipay SDK reported a paid order ([type] 1); the membership screen then asks the server. */
class ZfbPaySuccessEvent(val type: Int)
