package app.bridge;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Each interface method casts target to the type it expects, so an instance must only be called
 * through the interface matching the object it was built with; type is read only by execute and
 * run.
 */
public final class DelegatingTask implements Converter {
	public final int type;
	public final Object target;

	public DelegatingTask(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public Object convert(Object obj) throws IOException {
		Converter converter = (Converter) this.target;
		ResponseBody responseBody = (ResponseBody) obj;
		// An empty body (length 0) yields null without calling the delegate; an unknown length
		// (-1) is still passed on.
		return responseBody.contentLength() == 0L ? null : converter.convert(responseBody);
	}
}
