/*
 * Maps an AlipayAuthResult to a Single of AccountInfo for AlipayAuth's flatMap, turning every
 * non-success combination into an AuthException.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import rx.functions.Func1;

@Metadata
final class AlipayResultMapper<T, R> implements Func1 {
    public static final AlipayResultMapper INSTANCE = new AlipayResultMapper();

    AlipayResultMapper() {
    }

    @Override
    public final Object call(Object obj) {
        StringBuilder stringBuilder = new StringBuilder("alipay auth result=");
        AlipayAuthResult alipayAuthResult = (AlipayAuthResult) obj;
        stringBuilder.append(alipayAuthResult.getResultStatus()).append('/').append(alipayAuthResult.getResultCode());
        // The status and result code are printed to standard output on every call, whichever
        // branch follows.
        System.out.println(stringBuilder.toString());
        // Only status 9000 combined with result code 200 produces an AccountInfo; every other pair
        // throws. Because the throw happens inside flatMap, RxJava delivers it as the Single's
        // error.
        switch (alipayAuthResult.getResultStatus()) {
            case "9000":
                switch (alipayAuthResult.getResultCode()) {
                    case "1005":
                        throw sneakyThrow(new AuthException("第三方账号被冻结"));
                    case "202":
                        throw sneakyThrow(new AuthException("第三方应用错误"));
                    case "200":
                        return rx.Single.just(new AccountInfo(alipayAuthResult.getUserId(), alipayAuthResult.getAlipayOpenId(), alipayAuthResult.getAuthCode()));
                    // Unknown result codes under status 9000 get the same message as unknown
                    // statuses below.
                    default:
                        throw sneakyThrow(new AuthException("未知错误"));
                }
            case "6001":
                throw sneakyThrow(new AuthException("用户取消绑定"));
            case "6002":
                throw sneakyThrow(new AuthException("网络异常"));
            // Status 4000 shares its message with result code 202 under status 9000.
            case "4000":
                throw sneakyThrow(new AuthException("第三方应用错误"));
            default:
                throw sneakyThrow(new AuthException("未知错误"));
        }
    }

    // AuthException is checked, but Func1 cannot declare it, so it is rethrown unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
