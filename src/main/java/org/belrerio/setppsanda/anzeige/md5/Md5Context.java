package org.belrerio.setppsanda.anzeige.md5;

/**
 * class holding the state of the MD5 engine
 */
class Md5Context {
	/* Container of data being hashed, contains 64 bytes */
	byte buffer[] = new byte[64];
	/* Number of bytes processed */
	long byteCount = 0;
	/* Internal state of current MD5 engine, has 4 int's (16 bytes) */
	int state[];

	/** construct without any data */
	public Md5Context() {
		// These are the standard MD5 initial state words, set before any data is hashed.
		byteCount = 0;
		state = new int[4];
		state[0] = 0x67452301; // "magic constants"
		state[1] = 0xEFCDAB89;
		state[2] = 0x98BADCFE;
		state[3] = 0x10325476;
	}

	/** construct by copy of passed context */
	public Md5Context(Md5Context from) {
		// this() allocates new arrays, so the copy shares neither buffer nor state with from.
		// Either context can then keep hashing independently.
		this();
		int i;
		for (i = 0; i < buffer.length; i++)
			buffer[i] = from.buffer[i];
		for (i = 0; i < state.length; i++)
			state[i] = from.state[i];
		byteCount = from.byteCount;
	}
}
