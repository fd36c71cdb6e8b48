// Stand-in for RxHttp's SimpleParser (library not served by Maven Central): the subclass's type argument is the answer type.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class d_2<T> {
    public final Type mType;

    protected d_2() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
