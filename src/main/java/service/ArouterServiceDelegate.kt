package service

/** The backend's Retrofit services, under the name the detail screen gives them (see [http.HttpServiceDelegate]). */
typealias ArouterServiceDelegate<T> = http.HttpServiceDelegate<T>
