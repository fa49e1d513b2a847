/*
 * Parses a raw result map from an Alipay authorization call. It copies the status and memo, then
 * splits the result string on "&" into key=value segments. From these it stores the result code,
 * auth code, open id and user id, each with its surrounding double quotes removed.
 */
package com.lorrara.oyster.account

internal class AlipayAuthResult {


    constructor(rawResult: Map<String, String>) {
        var resultStr: String? = null
        // Keys other than these three are ignored; a missing "resultStatus" leaves the field as
        // "", and a missing "result" skips all segment parsing.
        for (key in rawResult.keys) {
            if (key == "resultStatus") {
                this.resultStatus = rawResult[key].orEmpty()
            } else if (key == "result") {
                resultStr = rawResult[key]
            } else if (key == "memo") {
                memo = rawResult[key]
            }
        }

        resultStr?.let { logicalResult ->
            result = logicalResult
            logicalResult.split("&").run {
                // Trailing empty segments are dropped: "a=1&b=2&" splits to ["a=1","b=2",""],
                // indexOfLast gives 1, so subList(0, 2) keeps two; if every segment is empty the
                // index is -1 and nothing is kept.
                subList(0, indexOfLast { it.isNotEmpty() } + 1)
            }.run {
                forEach {
                    when {
                        // Segments match by prefix and a later duplicate overwrites an earlier
                        // one; auth_code="abc" becomes abc once the key and quotes are stripped.
                        it.startsWith("alipay_open_id") -> alipayOpenId = removePrefix("alipay_open_id=", it).trimQuotes()
                        it.startsWith("auth_code") -> authCode = removePrefix("auth_code=", it).trimQuotes()
                        it.startsWith("result_code") -> resultCode = removePrefix("result_code=", it).trimQuotes()
                        it.startsWith("user_id") -> userId = removePrefix("user_id=", it).trimQuotes()
                    }
                }
            }

        }

    }

    /**
     * Strips at most one leading and one trailing double quote; an empty string comes back
     * unchanged.
     */
    private fun String.trimQuotes(): String =
        let {
            if (it.isNotEmpty()) {
                (if (it.startsWith("\"")) it.replaceFirst("\"", "") else it).run {
                    if (this.endsWith("\"")) removeSuffix("\"")
                    else this
                }
            } else it
        }

    /**
     * Cuts by prefix length without checking the text; callers pass only segments already known to
     * begin with that key.
     */
    private fun removePrefix(prefix: String, raw: String) = raw.substring(prefix.length)


    override fun toString(): String {
        return "AlipayAuthResult(resultStatus='$resultStatus', result='$result', memo=$memo, resultCode='$resultCode', authCode='$authCode', alipayOpenId='$alipayOpenId')"
    }

    var resultStatus: String = ""
    private var memo: String? = null
    private var result: String = ""
    var resultCode: String = ""
    var authCode: String = ""
    var alipayOpenId: String = ""
    var userId: String = ""
}
