package app.list.adapter.exception

/**
 * A registered holder class could not be built through its public (Map, View) constructor.
 */
class ViewHolderException(viewHolderName: String) :
    RuntimeException("$viewHolderName needs a public constructor (Map<String, Any>, View)")
