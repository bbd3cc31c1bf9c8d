/*
 * Carries three int settings, a batch-update value and two timeouts, through plain getters and
 * setters; each reads 0 until set, and because the fields are capitalized the setters assign
 * without this.
 */
package evvovex.object;

public class InitParam extends BaseObject {

	private int BatchUpdate;
	private int TcpCreateTimeOut;
	private int RequestTimeOut;

	public int getBatchUpdate() {
		return BatchUpdate;
	}

	public void setBatchUpdate(int batchUpdate) {
		BatchUpdate = batchUpdate;
	}

	public int getTcpCreateTimeOut() {
		return TcpCreateTimeOut;
	}

	public void setTcpCreateTimeOut(int tcpCreateTimeOut) {
		TcpCreateTimeOut = tcpCreateTimeOut;
	}

	public int getRequestTimeOut() {
		return RequestTimeOut;
	}

	public void setRequestTimeOut(int requestTimeOut) {
		RequestTimeOut = requestTimeOut;
	}

}
